/*
 * Base for camera screen fragments that share one CameraHomeViewModel across the activity. Once
 * the view exists, each bottomOffset update resizes the subclass background through
 * setBackgroundHeight, never below 160dp. updateBottomMenu forwards a fragment tag to the
 * enclosing CameraHomeFragment.
 */
package app.beauty

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.base2.BaseBindingFragment
import app.bitmap.ScreenUtils
import app.optimizer.Optimizer
import com.elmerio.photoeditor.camera.CameraHomeFragment

abstract class BaseCameraFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {

    /**
     * Scoped to the activity, so every camera fragment reads the same bottomOffset.
     */
    val cameraViewModel: CameraHomeViewModel by activityViewModels()

    open fun onShown() {}
    fun trackEvent(eventType: String) {
        Optimizer.pushTopicEvent("theme-7m4nn1ar3", eventType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle as owner, so updates stop once the view is destroyed.
        cameraViewModel.bottomOffset.observe(viewLifecycleOwner, Observer {
            // The floor is 160dp in pixels, so an offset below it still gives a 160dp background.
            val height = ScreenUtils.dpToPx(160f)
            setBackgroundHeight(if (it > height) it.toInt() else height)
        })
    }

    abstract fun setBackgroundHeight(height: Int)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing unless the parent fragment is a CameraHomeFragment.
     */
    fun updateBottomMenu(fragmentTag: String = "Menu") {
        (parentFragment as? CameraHomeFragment)?.showFragment(fragmentTag)
    }
}
