package app.lifecycle

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import k.t.r_2
import k.t.w
import k.t.y
import k.t.z

/**
 * Each lifecycle callback forwards the matching event to mRegistry only after its super call has
 * run.
 */
class LifecycleFragment : Fragment(), w {

    private val mRegistry = y(this)

    private var mWeakCache: HashMap<Any, Any?>? = null

    override fun getLifecycle(): r_2 {
        return mRegistry
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ON_CREATE is sent from onActivityCreated rather than onCreate, so it follows the host
        // activity's own creation.
        mRegistry.a(r_2.a.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        mRegistry.a(r_2.a.ON_START)
    }

    override fun onResume() {
        super.onResume()
        mRegistry.a(r_2.a.ON_RESUME)
    }

    override fun onStop() {
        super.onStop()
        mRegistry.a(r_2.a.ON_STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        mRegistry.a(r_2.a.ON_DESTROY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the map's contents are cleared when the view is torn down. The map object itself is
        // kept.
        var map = mWeakCache
        if (map != null) {
            map.clear()
        }
    }


    companion object {

        /**
         * install and find must use this same tag, which marks the single instance per activity.
         */
        private const val TAG = "mobi.elmerio.ads.LifecycleDispatcher.lifecycle_owner_fragment_tag"

        fun install(activity: Activity) {
            // Activities that already implement w or z get no fragment added.
            if (activity is w || activity is z) {
                return
            }
            val fm = activity.fragmentManager
            var fragment = fm.findFragmentByTag(Companion.TAG)
            if (fragment == null) {
                fragment = LifecycleFragment()
                fm.beginTransaction()
                    .add(fragment, Companion.TAG)
                    .commit()
                // Running the add at once lets a later install or find see the fragment straight
                // away, instead of adding a second one.
                fm.executePendingTransactions()
            }
        }

        fun find(activity: Activity): LifecycleFragment? {
            return activity.fragmentManager.findFragmentByTag(Companion.TAG) as LifecycleFragment?
        }
    }
}
