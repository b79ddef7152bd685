/*
 * Runs a simpler home screen with the same template and billing tab switching but no bottom sheet:
 * the plus button goes straight to the photo picker in edit mode. The view model is built in
 * onCreate, bound as homeViewModel in onBindView, and the templates tab opens on every view
 * binding. A camera result with request code 103 opens the captured file in the editor and has the
 * media scanner index it. Page views go to the analytics logger and, as "homepage_showed", to
 * Optimizer, both on resume and when the fragment is shown again.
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
import app.databinding.HomeFragmentBinding
import app.di.MarkerComponent
import app.bitmap.DialogHelper
import app.download.DownloadTracker
import app.photopick.GdprViewModel
import app.community.mode.ContentType
import app.community.mode.HomeTemplateViewModel
import app.collage.template.TemplateFeedFragment
import app.post.repository.PostRepository
import app.optimizer.Optimizer
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import java.io.File
import photoeditor.collage.maker.photo.editor.R

class HomeNewFragment : BaseBindingFragment<HomeFragmentBinding>(), MarkerComponent {

    /**
     * Created in onCreate with the fragment arguments as saved state defaults; onBindView must run
     * after it.
     */
    private lateinit var viewModel: HomeTemplateViewModel
    private val templateFragment: TemplateFeedFragment by lazy { TemplateFeedFragment.newInstance() }
    private var currentFragment: Fragment? = null
    val proFragment: Fragment by lazy {
        BillingActivity.createFragment(BillingActivity.Companion.Entrance.Home.name)
    }
    @JvmField
    var templateListener: PostRepository? = null
    private val gdprViewModel: GdprViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this, arguments)
        ).get(HomeTemplateViewModel::class.java)
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.setFragment(this)
        binding.setHomeViewModel(viewModel)
        showTemplates()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_new

    override fun getPageName(): String = "home_page"

    /**
     * Same rules as the template and billing switch: look up by tag, return if already current,
     * hide the current one, then add an unknown fragment under the tab name or show a known one.
     */
    fun switchTo(item: ContentType) {
        var fragment = childFragmentManager.findFragmentByTag(item.name)
        val ft = childFragmentManager.beginTransaction()
        if (currentFragment != null && fragment == currentFragment) {
            return
        }
        currentFragment?.let { ft.hide(it) }
        if (fragment == null) {
            fragment = when (item) {
                ContentType.TEMPLATE -> templateFragment
                ContentType.PRO -> proFragment
                else -> proFragment
            }
        }
        // Only an untagged fragment that is neither added nor known to the child manager is added;
        // any other case is shown.
        if (!childFragmentManager.fragments.contains(fragment) &&
                !fragment.isAdded &&
                fragment.tag == null) {
            ft.add(R.id.container, fragment, item.name)
            ft.commit()
        } else {
            ft.show(fragment)
            ft.commit()
        }
        currentFragment = fragment
    }

    /**
     * The picker is launched before the ad events, so these events are logged after the launch
     * call returns.
     */
    fun onEditClick() {
        logEvent("edit_button_click")
        PhotoPickActivity.launch(requireActivity(), "edit", "home edit")
        AdLogger.logEvent("homepage_click")
        AdLogger.logEvent("home_edit_click")
    }

    /**
     * Each click logs two homepage_click events that differ only in their from value.
     */
    fun onTemplatesClick() {
        showTemplates()
        logEvent("homepage_click", mapOf("from" to "home"))
        logEvent("homepage_click", mapOf("from" to "templates"))
    }

    fun onProClick() {
        // showTemplates sets this binding flag back to true.
        binding.setIsLoading(false)
        switchTo(ContentType.PRO)
        logEvent("homepage_click", mapOf("from" to "pro"))
    }

    /**
     * Delegates to onEditClick, so every plus click also logs the edit events, then resets the
     * animation to its first frame and stops it.
     */
    fun onAddClick() {
        onEditClick()
        binding.lottieHomeNew.progress = 0.0f
        binding.lottieHomeNew.cancelAnimation()
        logEvent("homepage_click", mapOf("from" to "plus_new"))
        logEvent("homepage_plus_new_click")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the camera capture started from the home page
            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // With no stored path the editor is not opened, but the save event is still
                    // logged.
                    viewModel.getCameraImagePath()?.let {
                        requireActivity().let { activity ->
                            EditActivity.startWithPath(activity, it, "home_camera", "home camera")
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
        binding.setIsLoading(true)
        // The alert appears after the switch, over the templates tab.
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
        // Sent on every resume, alongside the analytics event.
        Optimizer.pushAppEvent("homepage_showed")
    }

    /**
     * Fires on transaction hide and show, which do not call onResume, so both events are sent here
     * too.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            logEvent("homepage_show")
            Optimizer.pushAppEvent("homepage_showed")
        }
    }
}
