/*
 * Gives an activity that has no lifecycle of its own a headless fragment whose LifecycleRegistry
 * reports that activity's lifecycle to observers. install adds the fragment under TAG once, and
 * find looks it up. Each framework callback calls super first and then passes the matching event
 * to mRegistry, so observers see ON_CREATE only once the activity has been created.
 */
package app.lifecycle

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleRegistryOwner

class LifecycleFragment : Fragment(), LifecycleOwner {

    /**
     * getLifecycle hands out this same registry, so observers added through it receive the events
     * that the callbacks below pass in.
     */
    private val mRegistry = LifecycleRegistry(this)

    private var mWeakCache: HashMap<Any, Any?>? = null

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        var map = mWeakCache
        if (map != null) {
            map.clear()
        }
    }


    companion object {

        private const val TAG = "mobi.elmerio.ads.LifecycleDispatcher.lifecycle_owner_fragment_tag"

        fun install(activity: Activity) {
            // Activities that already implement LifecycleOwner or LifecycleRegistryOwner get no fragment added.
            if (activity is LifecycleOwner || activity is LifecycleRegistryOwner) {
                return
            }
            val fm = activity.fragmentManager
            var fragment = fm.findFragmentByTag(Companion.TAG)
            if (fragment == null) {
                fragment = LifecycleFragment()
                fm.beginTransaction()
                    .add(fragment, Companion.TAG)
                    .commit()
                // Runs the add at once instead of later, so a find right after install already
                // returns the fragment; the tag lookup above keeps a second install from adding a
                // duplicate.
                fm.executePendingTransactions()
            }
        }

        fun find(activity: Activity): LifecycleFragment? {
            // Returns null before install; a fragment of another type under this tag makes the
            // cast throw.
            return activity.fragmentManager.findFragmentByTag(Companion.TAG) as LifecycleFragment?
        }
    }
}
