/*
 * Hosts the camera full screen. It hides the system bars and creates a CameraHomeViewModel whose
 * saved state is seeded with the intent extras. On first creation it adds CameraHomeFragment to
 * the container. The launch helpers set the extras the view model receives. When a result comes
 * back while the view model reports a capture in progress, the flag is cleared and the top
 * back-stack entry is popped.
 */
package com.elmerio.photoeditor.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.beauty.CameraHomeViewModel
import app.databinding.ActivityCameraBinding
import photoeditor.collage.maker.photo.editor.R

class CameraActivity : AppCompatActivity() {
  lateinit var dataBinding: ActivityCameraBinding
  lateinit var viewModel: CameraHomeViewModel

  /**
   * Called from onCreate and again whenever the window regains focus, because the system can clear
   * these flags while the bars are shown.
   */
  private fun setImmersiveMode() {
    window.decorView.systemUiVisibility =
      (
              // Set the content to appear under the system bars so that the
              // content doesn't resize when the system bars hide and show.
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                      or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                      or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                      // Hide the nav bar and status bar
                      or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                      or View.SYSTEM_UI_FLAG_FULLSCREEN
                      // Dim whatever system UI stays visible
                      or View.SYSTEM_UI_FLAG_LOW_PROFILE
                      // Keep the app content behind the bars even if user swipes them up
                      or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
  }

  companion object {
    /**
     * albumEntry defaults to true. Unlike launchForResult, no "key_take_photo" extra is set.
     */
    fun launch(context: Context, from: String, albumEntry: Boolean = true) {
      val intent = Intent(context, CameraActivity::class.java).apply {
        this.putExtra("key_album_entry", albumEntry)
        putExtra("key_camera_from", from)
      }
      context.startActivity(intent)
    }

    /**
     * Returns silently if the fragment is not attached to an activity. The intent is started from
     * the activity, not the fragment, so the result arrives in the activity's onActivityResult.
     */
    fun launchForResult(fragment: Fragment, requestCode: Int, from: String, albumEntry: Boolean) {
      val activity = fragment.activity ?: return
      val intent = Intent(fragment.context, CameraActivity::class.java).apply {
        putExtra("key_album_entry", albumEntry)
        putExtra("key_take_photo", true)
        putExtra("key_camera_from", from)
      }
      activity.startActivityForResult(intent, requestCode)
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // capturing may be null or false; only an explicit true clears it and pops the back stack.
    if (viewModel.capturing.value == true) {
      viewModel.capturing.value = false
      supportFragmentManager.popBackStack()
    }
  }

  @Suppress("DEPRECATION")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setImmersiveMode()

    dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
    dataBinding.lifecycleOwner = this
    // SavedStateViewModelFactory receives intent.extras as default arguments, so the view model's
    // saved state starts out holding the launch extras.
    viewModel = ViewModelProvider(
      viewModelStore,
      SavedStateViewModelFactory(application, this, intent.extras)
    ).get(CameraHomeViewModel::class.java)

    // Skipped on recreation, where the fragment manager restores the existing fragment; adding it
    // again would put a second copy in the container.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction().add(R.id.fragment_container, CameraHomeFragment()).addToBackStack(null).commit()
    }
  }

  /**
   * Focus returns after dialogs or other windows close, and that is when the immersive flags are
   * reapplied.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (hasFocus) {
      setImmersiveMode()
    }
  }
}
