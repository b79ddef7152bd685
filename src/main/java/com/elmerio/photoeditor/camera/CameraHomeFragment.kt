package com.elmerio.photoeditor.camera

import android.Manifest
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base2.BaseBindingFragment
import app.beauty.BeautyListFragment
import app.beauty.BrataNixListFragment
import app.beauty.CameraDialogNegativeListener
import app.beauty.CameraDialogPositiveListener
import app.beauty.CameraEffectsManager
import app.beauty.CameraHomeViewModel
import app.beauty.CameraMenuFragment
import app.beauty.CameraViewModel
import app.beauty.DeferredCameraRunnable
import app.beauty.FilterListFragment
import app.beauty.FirstSoundPlayerCallback
import app.beauty.SecondSoundPlayerCallback
import app.beauty.ShutterAnimatorListener
import app.beauty.StartedPlayerCallback
import app.databinding.CameraHomeBaseBinding
import app.dialog.exitsurvey.ExitSurveyDialog
import app.dialog.unlock.DialogShareUtils
import app.community.mode.CommunityTestConfig
import app.gl.frame.CameraGlSource
import app.gl.frame.GLContextManager
import app.gl.frame.ImageCaptureListener
import app.ui.widget.transform.GestureDispatcher
import photoeditor.collage.maker.photo.editor.R

/**
 * The live camera: preview with the chosen effects, the bottom panels (menu, beauty, filter,
 * sticker), the shutter with timer and sounds, and the hand-over of the taken photo to
 * FreezeFrameFragment.
 */
class CameraHomeFragment : BaseBindingFragment<CameraHomeBaseBinding>() {

    val viewModel: CameraViewModel by activityViewModels()
    val cameraViewModel: CameraHomeViewModel by activityViewModels()
    val effectsManager: CameraEffectsManager by viewModels()

    @JvmField
    var shutterSound: MediaPlayer? = null
    @JvmField
    var countdownSound: MediaPlayer? = null

    @JvmField var cameraSwitching = false
    @JvmField
    var touchDetector: GestureDispatcher? = null

    private var glSource: CameraGlSource? = null
    private var moreMenuShown = false
    private var countdownAnimator: ValueAnimator? = null

    override fun getLayoutId(): Int = R.layout.fragment_camera

    override fun getPageName(): String = "camera_home_page"

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        binding.fragment = this
        binding.viewModel = viewModel
        binding.setCameraConfig(cameraViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        showFragment(
            when {
                cameraViewModel.isFromHomeFilter -> "Filter"
                cameraViewModel.isFromHomeBrataNix -> "Sticker"
                else -> "Menu"
            }
        )
        viewModel.lensFacing.observe(viewLifecycleOwner) { view.post(DeferredCameraRunnable(DeferredTask(this))) }
        checkPermission()
    }

    /** Shows the bottom panel of the given tag: Menu, Beauty, Filter or Sticker. */
    fun showFragment(tag: String) {
        val fragment: Fragment = childFragmentManager.findFragmentByTag(tag) ?: when (tag) {
            "Beauty" -> BeautyListFragment()
            "Filter" -> FilterListFragment()
            "Sticker" -> BrataNixListFragment()
            else -> CameraMenuFragment()
        }
        effectsManager.addMenu(tag)
        childFragmentManager.beginTransaction().replace(R.id.bottom_container, fragment, tag).commitAllowingStateLoss()
    }

    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            setUpCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        if (grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            setUpCamera()
        } else {
            // Asks again, or leaves the camera.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.text_camera)
                .setPositiveButton(R.string.cancel_uppercase, CameraDialogPositiveListener(this))
                .setNegativeButton(R.string.ok_uppercase, CameraDialogNegativeListener(this))
                .setCancelable(false)
                .show()
        }
    }

    /** Binds the camera of the chosen lens to the preview, drawn through the current effects. */
    fun setUpCamera() {
        if (view == null || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) return
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            if (view == null) return@addListener
            val selector = if (viewModel.lensFacing.value == CameraSelector.LENS_FACING_FRONT) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }
            val source = CameraGlSource(
                future.get(), viewLifecycleOwner, selector, viewModel.getFlashModeIndex(),
                Size(PREVIEW_WIDTH, PREVIEW_HEIGHT), SurfaceTexture.OnFrameAvailableListener { binding.glPreview.requestRender() }
            )
            glSource = source
            binding.glPreview.setSource(source)
            binding.glPreview.setFilter(effectsManager.buildEffect())
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Leaves the camera, through the exit survey when it is due. */
    fun onBackClick() {
        if (DialogShareUtils.shouldShowExitSurvey("Camera-Url") && CommunityTestConfig.INSTANCE.isEnglishLocale()) {
            ExitSurveyDialog.newInstance("Camera-Url").apply { setListener(ExitSurveyListener(this@CameraHomeFragment)) }
                .show(childFragmentManager, "exit_survey")
        } else {
            exitFromFragment()
        }
    }

    fun exitFromFragment() {
        requireActivity().finish()
    }

    fun switchCamera() {
        viewModel.toggleLensFacing()
    }

    fun onFlashClick() {
        viewModel.cycleFlashMode()
        Toast.makeText(requireContext(), viewModel.getFlashToastResId(), Toast.LENGTH_SHORT).show()
    }

    fun onGridClick() {
        viewModel.toggleGrid()
        Toast.makeText(requireContext(), viewModel.getGridToastResId(), Toast.LENGTH_SHORT).show()
    }

    fun onTimerClick() {
        viewModel.cycleTimerMode()
        Toast.makeText(requireContext(), viewModel.getTimerToastResId(), Toast.LENGTH_SHORT).show()
    }

    fun onTouchClick() {
        viewModel.toggleTouch()
        Toast.makeText(requireContext(), viewModel.getTouchToastResId(), Toast.LENGTH_SHORT).show()
    }

    fun toggleMoreMenu() {
        moreMenuShown = !moreMenuShown
        binding.moreMenuLayout.visibility = if (moreMenuShown) View.VISIBLE else View.GONE
    }

    fun hideMoreMenuIfShown() {
        if (moreMenuShown) toggleMoreMenu()
    }

    /** Takes the photo now, or after the countdown of the timer. */
    fun onShutterClick() {
        if (viewModel.capturing.value == true || countdownAnimator?.isRunning == true) return
        val seconds = viewModel.timerMode.value?.value ?: 0
        if (seconds > 0) {
            MediaPlayerLoader(this, SecondSoundPlayerCallback(this)).load(Settings.System.DEFAULT_NOTIFICATION_URI)
            binding.countText.visibility = View.VISIBLE
            countdownAnimator = ValueAnimator.ofInt(seconds, 0).apply {
                duration = seconds * 1000L
                addUpdateListener { binding.countText.text = (it.animatedValue as Int).toString() }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        onTimerEnd()
                    }
                })
                start()
            }
        } else {
            takePicture()
        }
    }

    fun onTimerEnd() {
        binding.countText.visibility = View.GONE
        countdownSound?.release()
        countdownSound = null
        takePicture()
    }

    private fun takePicture() {
        val source = glSource ?: return
        viewModel.capturing.value = true
        touchDetector?.enabled = false
        MediaPlayerLoader(this, FirstSoundPlayerCallback(this)).load(Settings.System.DEFAULT_NOTIFICATION_URI)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addListener(ShutterAnimatorListener(this@CameraHomeFragment))
            start()
        }
        cameraViewModel.setCaptureRatio(PREVIEW_WIDTH.toFloat() / PREVIEW_HEIGHT)
        cameraViewModel.setAdjustments(effectsManager.outputParams)
        source.capture.takePicture(
            GLContextManager.getInstance(),
            ImageCaptureListener(source, effectsManager.buildEffect(), ContextCompat.getMainExecutor(requireContext()), CaptureResultHandler())
        )
    }

    override fun onDestroyView() {
        countdownAnimator?.removeAllListeners()
        countdownAnimator?.removeAllUpdateListeners()
        countdownAnimator?.cancel()
        countdownAnimator = null
        shutterSound?.release()
        shutterSound = null
        countdownSound?.release()
        countdownSound = null
        super.onDestroyView()
    }

    /** Told when a capture fails; [CaptureResultHandler] also takes the photo. */
    abstract inner class FrameCallbackImpl : CameraGlSource.FrameCallback {
        fun onResult(exception: Exception) {
            onCaptureFailed(exception)
        }

        abstract fun onCaptureFailed(exception: Exception)
    }

    /** Hands a taken photo to the freeze frame, or reports a failed capture. */
    inner class CaptureResultHandler : FrameCallbackImpl() {
        fun onCaptured(bitmap: Bitmap) {
            viewModel.capturing.value = false
            if (view == null) return
            cameraViewModel.setBitmap(bitmap)
            cameraViewModel.setHasCapture(true)
            cameraViewModel.capturing.value = true
            parentFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FreezeFrameFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }

        override fun onCaptureFailed(exception: Exception) {
            viewModel.capturing.value = false
            touchDetector?.enabled = true
            context?.let { Toast.makeText(it, R.string.toast_freeze_frame_save_failed, Toast.LENGTH_SHORT).show() }
        }
    }

    /** Sets the camera up once the fragment's view is laid out. */
    class DeferredTask(@JvmField val fragment: CameraHomeFragment)

    /** Plays a system sound for the fragment, if the fragment is still started when the player is ready. */
    class MediaPlayerLoader(@JvmField val fragment: CameraHomeFragment, @JvmField val callback: (MediaPlayer) -> Any?) {
        fun load(sound: Uri) {
            val player = MediaPlayer.create(fragment.context, sound) ?: return
            StartedPlayerCallback(this, player).invoke(player)
        }
    }

    /** The exit survey's way back to this fragment. */
    class ExitSurveyListener(@JvmField val fragment: CameraHomeFragment) : ExitSurveyDialog.Listener

    companion object {
        private const val REQUEST_CAMERA = 10
        private const val PREVIEW_WIDTH = 720
        private const val PREVIEW_HEIGHT = 960

        @JvmStatic
        fun checkPermissionFrom(fragment: CameraHomeFragment) = fragment.checkPermission()

        @JvmStatic
        fun exitFromFragment(fragment: CameraHomeFragment) = fragment.exitFromFragment()

        @JvmStatic
        fun setUpCameraFrom(fragment: CameraHomeFragment) = fragment.setUpCamera()
    }
}
