/*
 * Turns a permission request into a Boolean. The checker's results are grouped into lists the size
 * of the permission array, and each list becomes true only if every entry is granted.
 */
package app.permission

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

class PermissionsTransformer<Upstream, Downstream>(
    private val checker: PermissionChecker,
    private val permissions: Array<String>
) : ObservableTransformer<Upstream, Downstream> {

    object AllGrantedMapper : Function<List<Permission>, ObservableSource<Boolean>> {
        override fun apply(permissions: List<Permission>): ObservableSource<Boolean> {
            // An empty list emits nothing rather than true.
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (!permission.isGranted()) {
                        return Observable.just(false)
                    }
                }
                return Observable.just(true)
            }
            return Observable.empty()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
        // Buffering by this count assumes one result per permission, so three permissions make
        // three results form one list.
        val size = permissions.size
        return checker.request(upstream, *permissions)
            .buffer(size)
            .flatMap(AllGrantedMapper, false, Int.MAX_VALUE) as ObservableSource<Downstream>
    }
}
