/*
 * Runs the home screen: a container that switches between a template feed and a billing fragment,
 * and a bottom sheet whose collage, camera and edit actions start other activities and log
 * analytics events. onCreate builds the view model, and onBindView then binds it, finds the bottom
 * sheet and opens the templates tab. onAddClick sets the view model's template loading flag to
 * true and expands the sheet. hideBottomSheet, or the sheet callback on hide or collapse, sets the
 * flag back to false. A camera result with request code 103 opens the captured file in the editor,
 * and the page-show event is logged on resume and whenever the fragment is shown again.
 */
package com.elmerio.photoeditor.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger.logEvent
import ad.logging.AdLogger
import app.base2.BaseBindingFragment
import app.databinding.HomeBinding
import app.bitmap.DialogHelper
import app.download.DownloadTracker
import app.photopick.GdprViewModel
import app.community.mode.ContentType
import app.community.mode.HomeTemplateViewModel
import app.collage.template.TemplateFeedFragment
import app.bitmap.AppPrefs.getBoolean
import app.bitmap.AppPrefs.putBoolean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import java.io.File
import photoeditor.collage.maker.photo.editor.R

class HomeFragment : BaseBindingFragment<HomeBinding>() {

    lateinit var viewModel: HomeTemplateViewModel
    /**
     * Created on first use and then reused, so every switch to the templates tab shows the same
     * instance for the lifetime of this fragment.
     */
    private val templateFragment: TemplateFeedFragment by lazy { TemplateFeedFragment.newInstance() }
    /**
     * The child now visible in the container; switchTo hides it before showing another tab and
     * returns early when the same tab is requested again.
     */
    private var currentFragment: Fragment? = null
    val proFragment: Fragment by lazy {
        BillingActivity.createFragment(BillingActivity.Companion.Entrance.Home.name)
    }
    private val gdprViewModel: GdprViewModel by activityViewModels()
    /**
     * Assigned in onBindView, so onAddClick or hideBottomSheet before the view is bound would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Registered only by onAddClick; a sheet hidden through hideBottomSheet clears the flag
     * itself.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Closing the sheet clears the flag set when it was opened
            if (newState == BottomSheetBehavior.STATE_HIDDEN
                || newState == BottomSheetBehavior.STATE_COLLAPSED
            ) {
                viewModel.getTemplateLoading().value = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, with its arguments as the defaults for the saved state handle;
        // it must exist before onBindView binds it.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this, arguments)
        ).get(HomeTemplateViewModel::class.java)
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.setFragment(this)
        binding.setViewModel(viewModel)
        // The bottom_sheet view's layout params must carry a BottomSheetBehavior, otherwise from
        // throws.
        behavior = BottomSheetBehavior.from(root.findViewById(R.id.bottom_sheet))
        showTemplates()
        // This runs only until the add button has been clicked once, because onAddClick stores
        // this flag as true. Posting defers the animation until the view is attached and laid out.
        if (!getBoolean("pref_key_home_has_add_button_click", false)) {
            binding.loadingAnimation.post {
                binding.loadingAnimation.playAnimation()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getPageName(): String = "home_page"

    /**
     * Example: TEMPLATE first finds no tag, adds the template feed as "TEMPLATE"; PRO then hides
     * it and adds the billing fragment as "PRO"; TEMPLATE again finds it by tag, hides PRO and
     * shows it.
     */
    fun switchTo(item: ContentType) {
        var fragment = childFragmentManager.findFragmentByTag(item.name)
        val ft = childFragmentManager.beginTransaction()
        if (currentFragment != null && fragment == currentFragment) {
            return
        }
        currentFragment?.let { ft.hide(it) }
        if (fragment == null) {
            // Every ContentType other than TEMPLATE falls back to the billing fragment.
            fragment = when (item) {
                ContentType.TEMPLATE -> templateFragment
                ContentType.PRO -> proFragment
                else -> proFragment
            }
        }
        // Only a fragment unknown to the child manager, not added and untagged is added under the
        // tab's name; any other case is reused with show.
        if (!childFragmentManager.fragments.contains(fragment)
            && !fragment.isAdded
            && fragment.tag == null
        ) {
            ft.add(R.id.container, fragment, item.name)
            ft.commit()
        } else {
            ft.show(fragment)
            ft.commit()
        }
        // commit is asynchronous, so the transaction may not have run yet when this is recorded.
        currentFragment = fragment
    }

    fun onCollageClick() {
        AdLogger.logEvent("homepage_click")
        logEvent("collage_button_click")
        PhotoPickActivity.launch(requireActivity(), "collage", "home collage")
        logEvent("homepage_plus_button_click", mapOf("button" to "collage"))
        hideBottomSheet()
    }

    fun onCameraClick() {
        AdLogger.logEvent("homepage_click")
        AdLogger.logEvent("home_camera_click")
        logEvent("homepage_plus_button_click", mapOf("button" to "camera"))
        CameraActivity.launch(requireContext(), "home camera")
        hideBottomSheet()
    }

    fun onEditClick() {
        AdLogger.logEvent("homepage_click")
        AdLogger.logEvent("home_edit_click")
        logEvent("edit_button_click")
        PhotoPickActivity.launch(requireActivity(), "edit", "home edit")
        logEvent("homepage_plus_button_click", mapOf("button" to "edit"))
        hideBottomSheet()
    }

    fun onTemplatesClick() {
        showTemplates()
        logEvent("homepage_click", mapOf("from" to "templates"))
    }

    fun onProClick() {
        binding.setLoggedIn(false)
        switchTo(ContentType.PRO)
        logEvent("homepage_click", mapOf("from" to "pro"))
    }

    /**
     * The 100 ms delay lets the loading flag reach the binding before the sheet expands.
     */
    fun onAddClick() {
        viewModel.getTemplateLoading().value = true
        binding.root.postDelayed({
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }, 100)
        // Removing first keeps a single registration even when the button is clicked many times.
        behavior.removeBottomSheetCallback(sheetCallback)
        behavior.addBottomSheetCallback(sheetCallback)

        val animationView = binding.loadingAnimation
        animationView.run {
            // Records whether the animation was still playing at the moment of the click.
            val gifMode = if (isAnimating) {
                "gif"
            } else {
                "notgif"
            }
            logEvent("homepage_plus_click", mapOf("mode" to gifMode))
            progress = 0.0f
            cancelAnimation()
        }
        // Once stored, later calls to onBindView no longer start the animation.
        putBoolean("pref_key_home_has_add_button_click", true)
        logEvent("homepage_click", mapOf("from" to "plus"))
        AdLogger.logEvent("homepage_click")
    }

    fun hideBottomSheet() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        viewModel.getTemplateLoading().value = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the camera capture started from the home page
            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null path skips the editor and media scan, yet the save event below is
                    // still logged.
                    viewModel.getCameraImagePath()?.let {
                        requireActivity().let { activity ->
                            EditActivity.startWithPath(
                                activity,
                                it,
                                "home_camera",
                                "home camera"
                            )
                            // Asks the media scanner to index the new file so other apps can see
                            // it.
                            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(it))))
                        }
                    }
                    logEvent("camera_photo_save_click", mapOf("from" to "home"))
                } else {
                    logEvent("camera_photo_cancel_click", mapOf("from" to "home"))
                }
            }
        }
    }

    fun showTemplates() {
        switchTo(ContentType.TEMPLATE)
        binding.setLoggedIn(true)
        // Shows the alert after switching, so the templates tab is visible behind it.
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            DialogHelper.showNoInternetAlert(context, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        logEvent("homepage_show")
    }

    /**
     * hide and show in a fragment transaction trigger this instead of onResume, so both paths log
     * the page view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            logEvent("homepage_show")
        }
    }
}
