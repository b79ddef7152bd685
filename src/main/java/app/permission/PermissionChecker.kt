package app.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * Asks the user for runtime permissions on behalf of a fragment and reports the answers as Rx
 * streams. The system dialog is shown by a headless child fragment, which receives the result.
 */
class PermissionChecker(private val fragment: Fragment) {

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun isGranted(vararg permissions: String): Boolean = permissions.all { hasPermission(it) }

    /** Emits true once every permission is granted, else false. */
    fun request(vararg permissions: String): Observable<Boolean> =
        Observable.just(Unit).compose(PermissionsTransformer<Unit, Boolean>(this, arrayOf(*permissions)))

    fun requestPermission(permission: String): Observable<Boolean> = request(permission)

    /** On each item of [trigger], asks for [permissions] and emits one [Permission] per name. */
    fun request(trigger: Observable<*>, vararg permissions: String): Observable<Permission> =
        trigger.flatMap { requestNow(arrayOf(*permissions)) }

    private fun requestNow(permissions: Array<String>): Observable<Permission> {
        val missing = permissions.filterNot { hasPermission(it) }
        val granted = Observable.fromIterable(permissions.filter { it !in missing }.map { Permission(it, true) })
        if (missing.isEmpty()) {
            return granted
        }
        val manager = fragment.childFragmentManager
        val requester = manager.findFragmentByTag(TAG) as? RequestFragment
            ?: RequestFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        return granted.concatWith(requester.ask(missing))
    }

    /** Headless fragment that asks the system and replays the answers to the waiting stream. */
    class RequestFragment : Fragment() {
        private var answers: ReplaySubject<Permission>? = null

        fun ask(names: List<String>): Observable<Permission> {
            val subject = ReplaySubject.create<Permission>()
            answers = subject
            requestPermissions(names.toTypedArray(), REQUEST_CODE)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = answers ?: return
            answers = null
            for (i in permissions.indices) {
                subject.onNext(Permission(permissions[i], grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED))
            }
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "PermissionChecker"
        private const val REQUEST_CODE = 42
    }
}

/** One permission and whether the user granted it. */
class Permission(val name: String, private val granted: Boolean) {
    fun isGranted(): Boolean = granted
}
