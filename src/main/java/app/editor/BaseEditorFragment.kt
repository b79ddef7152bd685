/*
 * Base for the editor's feature screens, which share the activity-scoped EditViewModel holding the
 * current bitmap and edit history. A subclass shows the bitmap with setupZoomImageView; on save,
 * the captured image goes through saveToActivityViewModel, which records a finished step and adds
 * the edit on the main thread. Back presses and onHide report an exit, record an unfinished step
 * and leave through initializeEditor. Subclasses fill in getFeatureName and getFeatureOperations;
 * an empty name turns off the analytics events and step recording.
 */
package app.editor

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView
import app.base2.BaseBindingFragment
import app.bitmap.AbTestManager
import app.bitmap.EffectAnalytics
import app.bitmap.navigateUp
import app.bitmap.ToastHelper
import app.gl.frame.BitmapImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.AnalyticsLogger
import app.analytics.ParamsBuilder
import app.analytics.AnalyticsLogger.logEvent
import photoeditor.collage.maker.photo.editor.R

abstract class BaseEditorFragment<T : ViewDataBinding> : BaseBindingFragment<T>(), EditorMenuVisibilityListener {
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so an edit
     * saved here is seen by the next screen.
     */
    val editorViewModel: EditViewModel by activityViewModels()

    init {
        navOptions {
            @Suppress("UNCHECKED_CAST")
            anim(SlideAnimationConfigurator.INSTANCE as androidx.navigation.AnimBuilder.() -> Unit)
        }
        ArrayList<Any>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both transitions animate the bounds of the view with id menu_recycler_view when it is a
        // shared element between screens.
        sharedElementEnterTransition = androidx.transition.ChangeBounds().apply {
            addTarget(R.id.menu_recycler_view)
        }
        sharedElementReturnTransition = androidx.transition.ChangeBounds().apply {
            addTarget(R.id.menu_recycler_view)
        }

        // Tied to this fragment's lifecycle, the callback replaces the default back handling with
        // onHide while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onHide()
        }
    }

    fun routeToEditor(
        @IdRes id: Int,
        bundle: Bundle? = null,
        options: NavOptions? = null,
        args: Navigator.Extras? = null
    ) {
        // Navigation throws IllegalArgumentException when the id cannot be reached from the
        // current destination, for example on a quick second tap; it is logged instead of
        // crashing.
        try {
            binding.root.findNavController().navigate(id, bundle, options, args)
        } catch (e: IllegalArgumentException) {
            Log.e("BaseEditorFragment", "routeToEditor: ${e.message}")
        }
    }

    /**
     * The default leaves by navigating up; onHide calls this last, after reporting and recording.
     */
    open fun initializeEditor() {
        (this).navigateUp()
    }

    /**
     * An empty name, the default, disables the exit and save events and the step recorded in
     * onHide.
     */
    open fun getFeatureName(): String = ""

    open fun getFeatureOperations(): List<FeatureOperation> {
        return emptyList()
    }

    fun reportExitClick() {
        // The event goes through EffectAnalytics and, when AnalyticsLogger is enabled, also as
        // ParamsBuilder parameters.
        if (getFeatureName().isNotEmpty()) {
            EffectAnalytics.logEvent("feature_exit_click", mapOf(
                    "feature" to getFeatureName()))

            val params = ParamsBuilder()
            params.put("feature", getFeatureName())
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: feature_exit_click, parameters: $params")
                }
                AnalyticsLogger.logEvent("feature_exit_click", params)
            }
        }
    }

    fun setupZoomImageView(imageView: GLZoomImageView) {
        val bitmapInfo = editorViewModel.getCurrentBitmapInfo()

        // The view shows the current edit's display bitmap, not its saveBitmap.
        imageView.setSource(BitmapImageSource(bitmapInfo.bitmap))

        imageView.setBackgroundColor(resources.getColor(R.color.editor_photo_background))

        // Each finished zoom gesture logs one event with the feature name.
        imageView.setScaleEndChangedListener(object : GLZoomImageView.ScaleEndChangedListener {
            override fun onScaleEndChanged(scale: Float) {
                Log.d("BaseEditorFragment", "setScaleEndChangedListener scalePost: $scale")
                logEvent("temp_edit_zoom_operate", mapOf(
                        "feature" to getFeatureName()
                ))
            }
        })
    }

    fun saveBitmapOperationInfo(feature: String, isFinish: Boolean = false) {
        if (TextUtils.isEmpty(feature)) {
            return
        }

        // isFinish separates a step saved by the feature, true from saveToActivityViewModel, from
        // one left through onHide, false.
        editorViewModel.addEditStep(feature, isFinish)
    }

    fun saveBitmap(bitmap: Bitmap?, featureName: String): Boolean {
        return saveToActivityViewModel(bitmap, null, featureName)
    }

    fun saveZoomedBitmap(imageView: GLZoomImageView, featureName: String): Boolean {
        // With the resolution test on, the save bitmap is also rendered through the view and both
        // images are stored; otherwise only the on-screen capture is.
        if (AbTestManager.getEditResolutionEnabled()) {
            val bitmapSource = BitmapImageSource(editorViewModel.getCurrentBitmapInfo().saveBitmap)
            return saveToActivityViewModel(imageView.captureBitmap(),
                imageView.renderBitmap(bitmapSource), featureName)
        }
        return saveBitmap(imageView.captureBitmap(), featureName)
    }

    fun saveToActivityViewModel(bitmap: Bitmap?, saveBitmap: Bitmap?, featureName: String): Boolean {
        var result = false
        // A null capture shows a toast on the main thread and returns false.
        if (bitmap == null) {
            CoroutineScope(Dispatchers.Main).launch {
                ToastHelper.INSTANCE.showToast("Not enough memory available to complete this operation. Please try again.")
            }
        } else {
            // true only means a bitmap was given; the step and edit are added later in the
            // coroutine, after this returns.
            result = true

            CoroutineScope(Dispatchers.Main).launch {
                // The finished step is recorded before the edit is added.
                saveBitmapOperationInfo(featureName, true)

                // The flag is read again when the coroutine runs; if it is off then, saveBitmap is
                // dropped.
                if (AbTestManager.getEditResolutionEnabled()) {
                    editorViewModel.addEdit(bitmap, saveBitmap, featureName, getFeatureOperations())
                } else {
                    editorViewModel.addEdit(bitmap, null, featureName, getFeatureOperations())
                }
            }
        }

        return result
    }

    override fun onShow() {
        // Same reporting as reportExitClick, under the feature_save_click event.
        if (getFeatureName().isNotEmpty()) {
            EffectAnalytics.logEvent("feature_save_click", mapOf(
                    "feature" to getFeatureName()))

            val params = ParamsBuilder()
            params.put("feature", getFeatureName())
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: feature_save_click, parameters: $params")
                }
                AnalyticsLogger.logEvent("feature_save_click", params)
            }
        }
    }


    override fun onHide() {
        // Exit is reported and an unfinished step recorded before initializeEditor navigates away.
        reportExitClick()
        saveBitmapOperationInfo(getFeatureName())
        initializeEditor()
    }
}
