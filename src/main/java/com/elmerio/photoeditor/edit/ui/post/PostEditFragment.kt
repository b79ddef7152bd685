/*
 * Lets the user choose a category for an edited photo and submit it as a post that costs coins.
 * The photo comes from the activity-scoped PostPreviewViewModel and is shown scaled. submitPost
 * runs a chain of checks before handing the unscaled bitmap and the category to EditPostViewModel.
 * The observer on postPhotoLiveData then drives the screen: Empty hides the controls and Error
 * restores them. Success deducts coins, stores a TestPostContent in the shared view model and
 * navigates to the evaluation screen. category and photoBitmap are state shared by the click
 * handlers and that observer.
 */
package com.elmerio.photoeditor.edit.ui.post

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import app.analytics.AnalyticsLogger.logEvent
import app.base2.BaseBindingFragment
import app.coin.CoinManager
import app.coin.CoinViewModel
import app.collage.ClickThrottle
import app.databinding.PostEditFragmentBinding
import app.di.MarkerComponent
import app.download.DownloadTracker
import app.post.filter.applyBitmapByUrl
import app.post.filter.FilterMode
import app.post.filter.IntroduceDialogFragment
import app.post.dialog.PostEnergyDialog
import photoeditor.post.preview.viewmodel.PostPreviewViewModel
import app.post.repository.EditPostViewModel
import app.network.Result
import app.bitmap.ScreenUtils
import app.bitmap.ToastHelper
import app.bitmap.getStringRes
import kotlinx.coroutines.launch
import photoeditor.collage.maker.photo.editor.R
import kotlin.math.roundToInt

class PostEditFragment : BaseBindingFragment<PostEditFragmentBinding>(), MarkerComponent {
    val editViewModel by activityViewModels<PostPreviewViewModel>()
    private val postViewModel by viewModels<EditPostViewModel> { factory }
    /**
     * Must be assigned before postViewModel is first read, because the lazy delegate reads it
     * then; in onBindView that first read is the observe call.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val energyViewModel by viewModels<CoinViewModel>()
    override fun getLayoutId(): Int = R.layout.fragment_post_editor


    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this
        mBinding.data = energyViewModel
        mBinding.loading = editViewModel.hasBitmap

        // The unscaled bitmap is kept in photoBitmap for submission, and only the ImageView gets
        // the scaled copy.
        photoBitmap = editViewModel.loadBitmap()
        mBinding.ivPhoto.setImageBitmap(scaleBitmap(photoBitmap))
        binding.tvPostCost.text = "-"+CoinManager.INSTANCE.getPostCost()
        IntroduceDialogFragment.showIfEnabled(childFragmentManager)
        postViewModel.postPhotoLiveData.observe(this) {
            when (it) {
                is Result.Empty -> hideControls()
                is Result.Loading -> {}
                is Result.Error -> {
                    showControls()
                }
                is Result.Success -> {
                    showControls()
                    energyViewModel.reduceCoins()
                    // When data is null, the controls are still shown and coins are still reduced,
                    // but no content is stored and no navigation happens.
                    it.data ?: return@observe
                    editViewModel.setPostContent(
                        TestPostContent(
                            test_id = it.data.id,
                            test_url = it.data.url,
                            title = "Is this photo fit for ${category}?",
                            category = category,
                        ).also { por ->
                            por.localBitmap = photoBitmap
                        }
                    )
                    // The TestPostContent already holds photoBitmap in localBitmap, so the bitmap
                    // stays reachable through the post content after this call.
                    editViewModel.clearBitmap()
                    findNavController().navigate(
                        R.id.action_postEditFragment_to_postEvaluationFragment,
                        bundleOf("extra_evaluation_from" to "post_page")
                    )
                }
            }
        }
        energyViewModel.coinState.observe(this) {
            binding.coinTicker.setText(it.totalCount.toString())
        }

        // Falls back to "edit_save" when there are no arguments or the key is absent.
        fragmentFrom = arguments?.getString("extra_fragment_from") ?: "edit_save"

        Log.d("PostEditFragment", "initRootView: $fragmentFrom")

        logEvent("etu_post_page_show", mapOf("from" to fragmentFrom))
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            editViewModel.hasBitmap.value = false
            exitPage()
        }
    }

    /**
     * Hides the post button and cost, and shows progress. Disables the photo and category taps so
     * the selection cannot change while a request is in flight. showControls reverses each step.
     */
    private fun hideControls() {
        mBinding.tvPost.visibility = View.INVISIBLE
        mBinding.tvPostCost.visibility = View.INVISIBLE
        mBinding.progress.visibility = View.VISIBLE

        mBinding.bgTest.isClickable = false
        mBinding.ivPhoto.isClickable = false
        mBinding.tvBusiness.isClickable = false
        mBinding.tvSocial.isClickable = false
        mBinding.tvDating.isClickable = false
    }

    private fun showControls() {
        mBinding.tvPost.visibility = View.VISIBLE
        mBinding.tvPostCost.visibility = View.VISIBLE
        mBinding.progress.visibility = View.INVISIBLE
        mBinding.bgTest.isClickable = true
        mBinding.ivPhoto.isClickable = true
        mBinding.tvBusiness.isClickable = true
        mBinding.tvSocial.isClickable = true
        mBinding.tvDating.isClickable = true
    }

    /**
     * Fits the bitmap inside a square whose side is the screen width minus 64 dp, keeping the
     * aspect ratio. For example, with a 1080 px screen and dpToPx(64f) giving 168, the side is
     * 912. A 2000x1000 photo gets ratios 0.456 and 0.912, takes the smaller, and becomes 912x456.
     * Null input returns null.
     */
    fun scaleBitmap(photoBitmap: Bitmap?): Bitmap? {
        if (photoBitmap == null) return photoBitmap

        val maxWidth = ScreenUtils.screenWidth.toFloat() - ScreenUtils.dpToPx(64f)
        val widthRatio = maxWidth/photoBitmap.width

        val heightRatio = maxWidth/photoBitmap.height

        val min = Math.min(widthRatio, heightRatio)
        val w = (photoBitmap.width * min).roundToInt()
        val h =  (min * photoBitmap.height).roundToInt()
        Log.d("PostEditFragment", "createScaleBitmap: $w height: $h")
        return Bitmap.createScaledBitmap(photoBitmap, w, h, true)
    }

    fun setCategoryMode(mode: FilterMode){
        when(mode){
            FilterMode.Social -> selectCategoryView(mBinding.tvSocial)
            FilterMode.Dating -> selectCategoryView(mBinding.tvDating)
            FilterMode.Business -> selectCategoryView(mBinding.tvBusiness)
            // ALL highlights the Dating view, while category still takes ALL's own label.
            FilterMode.ALL -> selectCategoryView(mBinding.tvDating)
            else -> {}
        }
        // Runs for every mode, including those in the else branch, which leave the highlighted
        // view unchanged.
        category = mode.label
        Log.d("PostEditFragment", "setSelectCategoryMode: $category")
    }

    fun selectCategoryView(v: View){
        // Leaves an already-selected view alone. Otherwise it clears all three category views
        // before selecting v, so at most one stays selected.
        if(v.isSelected) return
        mBinding.tvDating.isSelected = false
        mBinding.tvSocial.isSelected = false
        mBinding.tvBusiness.isSelected = false
        v.isSelected = true
    }

    private var category:String = ""
    var photoBitmap: Bitmap? = null
    private var fragmentFrom: String = "edit_save"


    fun showEnergyDialog(s: String){
        // The 500 ms window uses the same ClickThrottle timestamp that pickPhoto checks with 800
        // ms, so a tap on one can suppress the other.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 500) {
            return
        }
        ClickThrottle.lastClickTime = System.currentTimeMillis()
        PostEnergyDialog.newInstance("post_page", s)
            .apply {
                listener = (object : PostEnergyDialog.ActionListener{
                    override fun onAction() {
                        // Navigates to the evaluation screen without the "extra_evaluation_from"
                        // bundle that the success path passes.
                        findNavController().navigate(R.id.action_postEditFragment_to_postEvaluationFragment)
                    }
                })
            }
            .show(childFragmentManager,"post-energy")
    }

    fun exitPage() {
        val navCtrl = findNavController()
        // navigateUp returns false when there is no destination to go back to, and the activity is
        // then finished instead.
        val success = navCtrl.navigateUp()
        if (!success) {
            requireActivity().finish()
        }
    }

    fun pickPhoto(){
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime < 800) {
            return
        }
        ClickThrottle.lastClickTime = System.currentTimeMillis()
        // The picked image comes back through onActivityResult.
        PhotoPickActivity.launchForResultFromEditText(this, "add photo", "add photo")
        logEvent("etu_post_picture_click")
        requireActivity().overridePendingTransition(
            R.anim.translate_bottom_in,
            R.anim.translate_hold
        )
    }

    fun submitPost(){
        // Checks run in this order: photo, category, coins, network. The first one that fails
        // shows its message and returns. Each toast cancels the previous shared ToastHelper.toast
        // so messages replace rather than queue.
        if(photoBitmap == null){
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(PhotoApplication.getContext(), "choose photo", Toast.LENGTH_SHORT)
            ToastHelper.toast?.show()
            return
        }
        if(category.isEmpty()){
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(PhotoApplication.getContext(), "choose category", Toast.LENGTH_SHORT)
            ToastHelper.toast?.show()
            return
        }
        // A true result for the post cost opens the energy dialog and stops the submission.
        if(energyViewModel.hasEnoughCoins(CoinManager.INSTANCE.getPostCost())){
            showEnergyDialog("Not enough energy")
            return
        }
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            val msg = getStringRes(R.string.unlock_toast_text_failed_no_net)
            ToastHelper.toast?.cancel()
            ToastHelper.toast = Toast.makeText(PhotoApplication.getContext(), msg, Toast.LENGTH_SHORT)
            ToastHelper.toast?.show()
            return
        }
        logEvent("etu_post_page_click", mapOf("type" to category, "from" to fragmentFrom))
        // The !! relies on the null check at the top of this method.
        postViewModel.postEditPhoto("Is this photo fit for ${category}?", category, photoBitmap!!)
    }

    fun showEnergyPrompt(){
        showEnergyDialog("Energy")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 103 is handled. The URI under "key_file_get_pic_uri" is passed to
        // applyBitmapByUrl in a lifecycleScope coroutine, which is cancelled when the fragment's
        // lifecycle is destroyed.
        if (requestCode == 103) {
            val uri: Uri? = data?.getParcelableExtra("key_file_get_pic_uri")
            if (uri != null) {
                lifecycleScope.launch{ applyBitmapByUrl(uri) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
