/*
 * Lets the user crop the bitmap held in the shared view model into a round profile picture and
 * upload it. onBindView loads that bitmap into the crop view and sets up the overlay. The bottom
 * bar's OK leads to onSaveBtnClick, which asks the crop view for the result, scales it with
 * BitmapUtils and passes it to the user view model before navigating up. Close logs its click and
 * navigates up. An earlier screen must put the bitmap into the activity-scoped view model before
 * this fragment binds.
 */
package com.elmerio.photoeditor.community.inspiration.personal

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingFragment
import app.community.flurry.UserViewModel
import app.community.personal.PersonalCenterViewModel
import app.databinding.FragmentPersonalImageCropBinding
import app.di.MarkerComponent
import app.editor.EditorMenuVisibilityListener
import photo.crop.callback.BitmapCallback
import app.bitmap.BitmapUtils
import app.bitmap.navigateUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photoeditor.collage.maker.photo.editor.R

class PersonalImageCropFragment : BaseBindingFragment<FragmentPersonalImageCropBinding>(),
  EditorMenuVisibilityListener, MarkerComponent {

  private val sharedViewModel by activityViewModels<PersonalCenterViewModel>()
  private val personalViewModel by activityViewModels<UserViewModel>()

  override fun onBindView(root: View, savedInstanceState: Bundle?) {

    binding.lifecycleOwner = this
    // The bottom bar's close and OK reach this screen through the binding.
    mBinding.setFragment(this)

    mBinding.ucrop.apply {
      // The !! throws if no bitmap was set in the shared view model before navigating here.
      setImageBitmap(sharedViewModel.bitmap.value!!)
      cropImageView.apply {
        setTargetAspectRatio(3f / 4f)
      }
      overlayView.apply {
        setShowCropGrid(false)
        setShowCropFrame(false)
        setTargetAspectRatio(1f)
        // Dims the area outside a circle while the grid and frame lines stay hidden, so the user
        // sees a round preview.
        setCircleDimmedLayer(true)
        setDimmedColor(Color.parseColor("#8b141414"))
        setCropFrameColor(Color.parseColor("#ffffff"))
        setFreestyleCropMode(0)
      }
    }

    mBinding.ucrop.setAspectRatio(1f)
  }

  // The bottom bar's right button (the bar calls it onShow) saves the crop.
  override fun onShow() = onSaveBtnClick()

  fun onSaveBtnClick() {
    AnalyticsLogger.logEvent("com_my_page_profile_edit_page_click", mapOf("button" to "ok"))
    binding.ucrop.setCropState(object : BitmapCallback {
        override fun onBitmapReady(bitmap: Bitmap) {
          // Runs the upload and the navigation on the main dispatcher, whichever thread delivers
          // the bitmap.
          CoroutineScope(Dispatchers.Main).launch {

            // Passes null as the first argument. navigateUp follows in the same coroutine, so it
            // runs only after this call returns.
            personalViewModel.uploadUserInfo(
              null,
              BitmapUtils.scaleToFit(bitmap, 300, 300)
            )

            this@PersonalImageCropFragment.navigateUp()
          }
        }

        // This path leaves the screen without uploading anything.
        override fun onComplete() {
          this@PersonalImageCropFragment.navigateUp()
        }
      })
  }

  /**
   * The bar's left button. It logs the same event name as OK, told apart by the button value, and
   * leaves without saving.
   */
  override fun onHide() {
    AnalyticsLogger.logEvent("com_my_page_profile_edit_page_click", mapOf("button" to "close"))
    navigateUp()
  }

  override fun getLayoutId(): Int = R.layout.fragment_personal_image_crop
}
