/*
 * Shows the user's profile and posts in a three-column grid, and handles picking a photo either as
 * a new portrait or as the start of a new post. The grid starts with 20 placeholder items.
 * Observers on the activity-scoped view models receive this fragment and its layout manager to
 * fill the grid. A tap goes through handleClickState, which may divert to the login dialog, then
 * opens the photo picker and records which kind of tap it was. onActivityResult reads that record
 * to choose between applying the picked image and opening EditActivity.
 */
package com.elmerio.photoeditor.community.inspiration.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingFragment
import app.community.flurry.CommunityFlurryData
import app.community.flurry.UserViewModel
import app.community.personal.ChangeNameDialogFragment
import app.community.personal.PersonalCenterViewModel
import app.community.personal.PersonalPostAdapter
import app.community.personal.PersonalPostsObserver
import app.community.personal.PersonalUserInfoObserver
import app.ui.personalcenter.PersonalCenterItemBinder
import app.ui.login.LoginDialogFragment
import app.databinding.PersonalCenterBindingBase
import app.di.MarkerComponent
import app.editor.adapter.ItemAdapter
import app.bitmap.routeToEditor
import app.community.personal.applyBitmapByPath
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photoeditor.collage.maker.photo.editor.R
import eu.davidea.flexibleadapter.FlexibleAdapter

class PersonalCenterFragment : BaseBindingFragment<PersonalCenterBindingBase>(), FlexibleAdapter.OnItemClickListener,
    MarkerComponent {

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * their data.
     */
    val personalViewModel: UserViewModel by activityViewModels()
    val profileViewModel: PersonalCenterViewModel by activityViewModels()
    /**
     * Must be assigned before showLoginDialog runs or a post pick result arrives, since both write
     * through it; earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var flurryData: CommunityFlurryData

    /**
     * Remembers which tap opened the photo picker so that onActivityResult can route the result;
     * defaults to the portrait case.
     */
    var clickState: ClickType = ClickType.CLICKUSER

    private val placeholderItems: List<PersonalCenterItemBinder> =
        (0 until 20).map { PersonalCenterItemBinder() }
    /**
     * Starts with an empty list and is immediately filled with the 20 placeholders.
     */
    private var adapter: ItemAdapter<PersonalCenterItemBinder> =
        ItemAdapter<PersonalCenterItemBinder>(ArrayList()).apply { updateDataSet(placeholderItems) }

    @JvmField
    val postAdapter: PersonalPostAdapter = PersonalPostAdapter { post ->
        AnalyticsLogger.logEvent("com_my_page_post_click")
        routeToEditor(
            R.id.action_personalCenterFragment_to_personalLikeFragment,
            Bundle().apply { putParcelable("post", post) }
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_personal_center

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this
        mBinding.viewModel = profileViewModel

        binding.recyclerView.adapter = adapter
        // A three-span grid whose vertical scrolling can be switched off through scrollEnabled;
        // the same manager is handed to PersonalPostsObserver.
        val manager = DisableScrollLayoutManger(requireContext(), 3)
        binding.recyclerView.layoutManager = manager

        // Both observers are bound to the fragment's lifecycle (this), not to the view lifecycle.
        personalViewModel.userPost.observe(this, PersonalPostsObserver(this, manager))
        profileViewModel.liveUserInfo.observe(this, PersonalUserInfoObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent or a missing extra leaves path null, and then nothing happens for any
        // request code.
        val path = data?.getParcelableExtra<Uri>("key_file_get_pic_uri")
        if (requestCode == 103 && path != null) {
            when (clickState) {
                ClickType.CLICKUSER -> {
                    // Applied on the main thread: fetchBitmapByUri decodes on IO, and the value and
                    // the route to the crop screen belong on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        applyBitmapByPath(this@PersonalCenterFragment, path)
                    }
                }
                ClickType.CLICKPOST -> {
                    EditActivity.startWithUri(
                        requireActivity(),
                        path,
                        "from_community",
                        "my_page_blank"
                    )
                    flurryData.editSaveUploadParams = "my_page_blank"
                    AnalyticsLogger.logEvent(
                        "com_album_pic_click",
                        mapOf("from" to "my_page")
                    )
                }
            }
        }
    }

    override fun onItemClick(itemView: View?, position: Int): Boolean {
        AnalyticsLogger.logEvent("com_my_page_post_click")
        // Unlike postAdapter, this navigates without a "post" argument.
        routeToEditor(R.id.action_personalCenterFragment_to_personalLikeFragment)
        return true
    }


    fun finishActivity() {
        requireActivity().finish()
    }

    fun showChangeNameDialog() {
        ChangeNameDialogFragment().show(childFragmentManager, "changeName")
        AnalyticsLogger.logEvent(
            "com_my_page_profile_edit_click",
            mapOf("information" to "name")
        )
    }


    fun handleClickState(clickType: ClickType) {
        // A null login value counts as logged out.
        val isLogin = profileViewModel.isLoggedIn.value ?: false
        // Only the portrait tap needs a login; a logged-out user tapping for a post still reaches
        // the picker.
        if (!isLogin && clickType == ClickType.CLICKUSER) {
            showLoginDialog()
            return
        }
        when (clickType) {
            ClickType.CLICKUSER -> {
                AnalyticsLogger.logEvent(
                    "com_my_page_profile_edit_click",
                    mapOf("information" to "portrait")
                )
            }
            ClickType.CLICKPOST -> {
                AnalyticsLogger.logEvent(
                    "com_post_create_click",
                    mapOf("from" to "com_page")
                )
            }
        }
        PhotoPickActivity.launchForResultFromEditText(this, "", "my_page")
        // Set after the picker is launched; the result arrives later through onActivityResult,
        // which reads this value.
        clickState = clickType
    }


    enum class ClickType {
        CLICKUSER,
        CLICKPOST
    }

    class DisableScrollLayoutManger(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        var scrollEnabled: Boolean = true //默认可以滚动

        override fun canScrollVertically(): Boolean { //返回false表示不能竖直滚动
            return scrollEnabled //通过这个属性来控制
        }
    }

    /**
     * 登陆的触发
     */
    fun showLoginDialog() {
        LoginDialogFragment().show(childFragmentManager, "login")
        AnalyticsLogger.logEvent(
            "sign_up_page_show",
            mapOf("from" to "my_page")
        )
        flurryData.setLoginUploadParams("my_page")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it handles back only while the
        // fragment is started and is removed when the fragment is destroyed. Back then closes the
        // whole activity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            finishActivity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
