package app.community.mode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import ad.logging.AdLogger
import app.analytics.AnalyticsLogger.logEvent
import app.base2.BaseBindingFragment
import app.collage.template.TemplateFeedFragment
import app.community.detail.CommunityInspirationFragment
import app.databinding.LottieShadowBinding
import app.di.MarkerComponent
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.community.repository.UserRepository
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import photoeditor.collage.maker.photo.editor.R

/**
 * Start page of nav_home: the templates and community tabs, and a plus button that opens the
 * sheet with camera, collage and edit.
 */
class HomeAbFragment : BaseBindingFragment<LottieShadowBinding>(), MarkerComponent {

    lateinit var userRepository: UserRepository

    lateinit var viewModel: HomeTemplateViewModel
    private val templateFragment: TemplateFeedFragment by lazy { TemplateFeedFragment.newInstance() }
    private val inspirationFragment: Fragment by lazy { CommunityInspirationFragment() }
    private var currentFragment: Fragment? = null
    lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this, arguments)
        ).get(HomeTemplateViewModel::class.java)
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        binding.setModel(this)
        binding.setDetailModel(viewModel)
        behavior = BottomSheetBehavior.from(root.findViewById(R.id.bottom_sheet))
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Push and post routes start the app with "to_community_tab" to land on the community tab.
        if (requireActivity().intent.getBooleanExtra("to_community_tab", false)) onCommunityClick() else openTemplates()
    }

    override fun getLayoutId(): Int = R.layout.home_ab_fragment

    override fun getPageName(): String = "home_page"

    /**
     * Shows the page of [item], adding it on first use under its name and hiding the page shown
     * before.
     */
    fun switchTo(item: ContentType) {
        val fragment = childFragmentManager.findFragmentByTag(item.name)
            ?: if (item == ContentType.INSPIRATION) inspirationFragment else templateFragment
        if (fragment == currentFragment) {
            return
        }
        val ft = childFragmentManager.beginTransaction()
        currentFragment?.let { ft.hide(it) }
        if (!fragment.isAdded) {
            ft.add(R.id.container, fragment, item.name)
        } else {
            ft.show(fragment)
        }
        ft.commit()
        currentFragment = fragment
    }

    fun openTemplates() {
        switchTo(ContentType.TEMPLATE)
        binding.setSelected(true)
        logEvent("homepage_click", mapOf("from" to "templates"))
    }

    fun onCommunityClick() {
        switchTo(ContentType.INSPIRATION)
        binding.setSelected(false)
        logEvent("homepage_click", mapOf("from" to "community"))
    }

    fun openPlusSheet() {
        viewModel.getTemplateLoading().value = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        logEvent("homepage_click", mapOf("from" to "plus"))
        AdLogger.logEvent("homepage_click")
    }

    fun collapseSheet() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        viewModel.getTemplateLoading().value = false
    }

    fun openCamera() {
        logEvent("homepage_plus_button_click", mapOf("button" to "camera"))
        CameraActivity.launch(requireContext(), "home camera")
        collapseSheet()
    }

    fun openCollage() {
        logEvent("homepage_plus_button_click", mapOf("button" to "collage"))
        PhotoPickActivity.launch(requireActivity(), "collage", "home collage")
        collapseSheet()
    }

    fun openEdit() {
        logEvent("homepage_plus_button_click", mapOf("button" to "edit"))
        PhotoPickActivity.launch(requireActivity(), "edit", "home edit")
        collapseSheet()
    }

    override fun onResume() {
        super.onResume()
        logEvent("homepage_show")
    }
}
