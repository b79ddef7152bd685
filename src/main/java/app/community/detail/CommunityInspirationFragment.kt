/*
 * Shows community posts as a swipeable card stack, and every action works on the top card at
 * position 0. onBindView starts observers for the post listing, the network state and the current
 * user. It also builds the swipe callback, the touch helper and the card layout manager around one
 * SwipeConfig. Like and skip share an 800 ms throttle, log analytics, swipe the top card and set
 * reacted, which PagingLoadStateListener reads. Delete and report each ask for confirmation first.
 * deletePost sets deleted, so the next refreshRunnable run does a full adapter refresh along with
 * updating the header from the top post.
 */
package app.community.detail

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseBindingFragment
import app.bitmap.StatsHelper
import app.community.flurry.CommunityFlurryData
import app.community.flurry.UserViewModel
import community.inspiration.adapter.ColorAdapter
import app.ui.swipe.CardSwipeCallback
import app.ui.swipe.SwipeConfig
import app.ui.swipe.touch.SwipeItemTouchHelper
import app.databinding.FragmentCommunityInspirationHomeBinding
import app.di.MarkerComponent
import app.collage.ClickThrottle
import app.dialog.unlock.DialogHolder
import com.bumptech.glide.Glide
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterActivity
import com.elmerio.photoeditor.community.repository.UserInfo
import com.elmerio.photoeditor.community.repository.UserPost
import com.elmerio.photoeditor.community.widget.swip.CardLayoutManager
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import app.analytics.AnalyticsLogger
import javax.inject.Inject
import photoeditor.collage.maker.photo.editor.R
import android.widget.Toast

/**
 * 社区灵感首页：以卡片形式展示用户帖子。
 */
class CommunityInspirationFragment : BaseBindingFragment<FragmentCommunityInspirationHomeBinding>(),
    MarkerComponent {

    // 用来把最上方的卡片滑出。
    private lateinit var itemTouchHelper: SwipeItemTouchHelper

    /**
     * viewModel's lazy delegate reads this factory on first access, so the factory must be
     * injected before viewModel is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Current user; refreshRunnable compares its id with the top post's owner to set
     * binding.isSelected.
     */
    @Inject
    lateinit var liveUserInfo: LiveData<UserInfo>

    @Inject
    lateinit var flurryData: CommunityFlurryData

    val viewModel: UserViewModel by viewModels{viewModelFactory}

    private lateinit var helperCallback: CardSwipeCallback<UserPost>

    /**
     * Set true by onLikeClick and onSkipClick; PagingLoadStateListener checks it when a page is
     * inserted, runs its preloading and resets it to false.
     */
    var reacted = false

    val postAdapter = InspirationAdapter()

    private val inspirationAdapter = ColorAdapter()

    override fun onBindView(root: View, bundle: Bundle?) {
        binding.setFragment(this)
        binding.isSelected = false
        binding.recyclerView.adapter = inspirationAdapter

        // 监视帖子列表的变化。
        viewModel.userPostListing.observe(this, PostListObserver(this))

        // One SwipeConfig is shared by the swipe callback and the layout manager, so both see the
        // same settings and the same PostEmptyHandler.
        val swipeConfig = SwipeConfig().apply {
            callback = PostEmptyHandler()
        }
        // Order matters: the callback is needed to build the touch helper, and the helper is
        // needed to build the CardLayoutManager.
        helperCallback = CardSwipeCallback(binding.recyclerView, PostSwipeListener(this), swipeConfig)

        itemTouchHelper = SwipeItemTouchHelper(helperCallback)
        val manager = CardLayoutManager(itemTouchHelper, swipeConfig)

        mBinding.recyclerView.layoutManager = manager

        postAdapter.addLoadStateListener(PagingLoadStateListener(this))

        viewModel.networkState.observe(this, LoadMoreObserver(this))

        // 监视当前用户的信息。
        liveUserInfo.observe(this, UserInfoObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_inspiration_home
    }

    /** 举报最上方的帖子，并显示提示。 */
    fun reportPost() {
        AnalyticsLogger.logEvent("com_post_report")
        val userPost = getPostByPosition(0)
        // The toast below is shown even when there is no top post to report.
        if (userPost != null) {
            viewModel.reportPost(userPost.id)
        }
        Toast.makeText(requireContext(), getString(R.string.community_report_toast), Toast.LENGTH_SHORT).show()
    }

    fun getItemViewHolder(index: Int): InspirationAdapter.InspirationViewHolder {
        // Returns the holder bound at that adapter position, or throws NullPointerException when
        // none is bound, so callers never receive null.
        binding.recyclerView.findViewHolderForAdapterPosition(index).let {
            if (it != null) {
                return it as InspirationAdapter.InspirationViewHolder
            } else {
                throw NullPointerException(
                    "null cannot be cast to non-null type com.elmerio.photoeditor.community.inspiration.CommunityInspirationAdapter.InspirationVH"
                )
            }
        }
    }

    fun getPostByPosition(index: Int): UserPost? {
        val currentList = postAdapter.currentList

        Log.d("CommunityInspiration", "getUserPostByPosition: " + (currentList?.hashCode() ?: 0) + " - " + currentList?.size)
        // Null when there is no list, it is empty, or its size is smaller than index; for index 0,
        // any non-empty list yields its first post.
        return if (currentList == null || currentList.isEmpty() || currentList.size < index) {
            null
        } else {
            currentList[index]
        }
    }

    fun isPostListEmpty(): Boolean {
        val currentList = postAdapter.currentList
        // A single remaining post also counts as empty: with size 1 this returns true, so like and
        // skip show the no-more toast instead of swiping the last card.
        return currentList == null || currentList.isEmpty() || currentList.size == 1
    }

    /**
     * 弹窗确认是否删除最上方的帖子。
     */
    fun showDeleteDialog() {
        val dialog = AlertDialog.Builder(requireContext()).apply {
            this.setMessage(this@CommunityInspirationFragment.getString(R.string.community_home_delete_dialog))
            this.setCancelable(false)
            this.setPositiveButton(this@CommunityInspirationFragment.getString(R.string.yes_uppercase)) { _: DialogInterface, _: Int ->
                this@CommunityInspirationFragment.deletePost()
            }
            this.setNegativeButton(this@CommunityInspirationFragment.getString(R.string.cancel_uppercase)) {_: DialogInterface, _: Int ->}
        }
        dialog.create().show()
    }

    /**
     * 弹窗确认是否举报最上方的帖子。
     */
    fun showReportDialog() {
        val dialog = AlertDialog.Builder(requireContext()).apply {
            this.setMessage(this@CommunityInspirationFragment.getString(R.string.community_home_report_dialog))
            this.setCancelable(false)
            this.setPositiveButton(this@CommunityInspirationFragment.getString(R.string.yes_uppercase)) { _: DialogInterface, _: Int ->
                this@CommunityInspirationFragment.reportPost()
            }
            this.setNegativeButton(this@CommunityInspirationFragment.getString(R.string.cancel_uppercase)) {_: DialogInterface, _: Int ->}
        }
        dialog.create().show()
    }

    /** 喜欢最上方的帖子：记录事件并将卡片滑出。 */
    fun onLikeClick() {
        // 800 毫秒内的重复点击被忽略
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 800) {
            // ClickThrottle.lastClickTime is shared with onSkipClick, so a like at 1000 ms
            // followed by a skip at 1500 ms is dropped (500 < 800).
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        } else {
            return
        }

        if (isPostListEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.community_no_more), Toast.LENGTH_SHORT).show()
            return
        }

        // Analytics reads the top card's holder and post before the swipe; the swipe value (8
        // here, 4 in onSkipClick) is the only difference in how the card leaves.
        getPostByPosition(0)?.let {
            val isReacted = getPicDownloadedFlag()
            val type = StatsHelper.INSTANCE.getPostType(it)
            val pic_cate = StatsHelper.INSTANCE.getPostTags(it)
            AnalyticsLogger.logEvent("com_react_click", mapOf("reaction" to "like", "is_pic_downloaded" to isReacted, "like_type" to type, "pgc_cate" to pic_cate))
            itemTouchHelper.swipe(8)
        }
        // Makes the next card's picture visible; getItemViewHolder throws if no holder is bound at
        // position 1.
        getItemViewHolder(1).picture.visibility = View.VISIBLE
        reacted = true
    }

    fun openPersonalCenter() {
        PersonalCenterActivity.start(requireActivity())
    }

    /** 打开相册选择图片以发布帖子。 */
    fun openCreatePost() {
        AnalyticsLogger.logEvent("com_post_create_click", mapOf("from" to "com_page"))
        PhotoPickActivity.launchForResultFromEditText(this, "", "com_page")
    }

    fun showTipsPopup() {
        val context = requireContext()

        val anchorView = binding.ivReport
        val totalWidth = anchorView.width
        val totalHegiht = anchorView.height
        // Returns before the anchor has been measured, since a zero size gives no usable screen
        // position.
        if (totalWidth <= 0 || totalHegiht <= 0) return
        val initLocation = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(initLocation)
        // Shifts the popup position to the anchor's right edge while keeping its top y.
        initLocation[0] += totalWidth
        initLocation[1] += 0

        val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_commuinty_tips, null)
        val dialog = DialogHolder(context).apply {
            this.setContentView(contentView)
            this.setOutsideTouchable(true)
            this.setFocusable(false)
            this.setOverlayColor(context.resources.getColor(R.color.transparent_white))
            this.location = initLocation
            this.containerView.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
            this.setShowMode(1)
            this.setAutoDismiss(true)
            this.show()
        }

        // Taps on the tips content go to CloseClickListener, which receives both the fragment and
        // this popup.
        contentView.setOnClickListener(CloseClickListener(this, dialog))
    }

    /** 跳过最上方的帖子。 */
    fun onSkipClick() {
        // 800 毫秒内的重复点击被忽略
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 800) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
        } else {
            return
        }

        if (isPostListEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.community_no_more), Toast.LENGTH_SHORT).show()
            return
        }

        getPostByPosition(0)?.let {
            val isReacted = getPicDownloadedFlag()
            AnalyticsLogger.logEvent("com_react_click", mapOf("reaction" to "skip", "is_pic_downloaded" to isReacted))

            itemTouchHelper.swipe(4)
        }
        getItemViewHolder(1).picture.visibility = View.VISIBLE
        reacted = true
    }

    /**
     * Reports "yes" or "no" for whether the top card's picture has loaded; throws if no holder is
     * bound at position 0.
     */
    fun getPicDownloadedFlag() = if (getItemViewHolder(0).pictureLoaded) "yes" else "no"

    // 用户从相册里面选择了一张图，画面进入编辑模式
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val sourceUri: Uri? = data?.getParcelableExtra("key_file_get_pic_uri")
        // Only the picker result with request code 103 that carries a picture URI opens the
        // editor; other results are ignored.
        if (requestCode == 103 && sourceUri != null) {
            AnalyticsLogger.logEvent("com_album_pic_click", mapOf("from" to "com_page"))
            EditActivity.startWithUri(requireActivity(), sourceUri, "from_community", "")
            flurryData.editSaveUploadParams = "com_page"
        }
    }

    @JvmField
    val refreshRunnable = Runnable {
        if (postAdapter.currentList != null) {
            Log.d("CommunityInspiration", ": " + Thread.currentThread().name)
            getPostByPosition(0)?.let {
                Glide.with(requireContext()).load(it.userPortrait).into(binding.previewImage)
                binding.tvUser.text = it.userName

                // isSelected becomes true only when the top post's userID equals the current
                // user's id.
                binding.isSelected = it.userID == (liveUserInfo.value?.id)
                viewModel.markPostAsViewed(it.id)
            }

            // A deletion flagged by deletePost is applied here with a full adapter refresh, then
            // the flag is cleared so the refresh happens once.
            if (deleted) {
                postAdapter.notifyDataSetChanged()
                deleted = false
            }
        }
    }

    /**
     * Set by deletePost and consumed by refreshRunnable.
     */
    var deleted = false

    fun deletePost() {
        //Analytics Event: com post delete
        AnalyticsLogger.logEvent("com_post_delete", mapOf("from" to "com_page"))
        getPostByPosition(0)?.let {
            it.id?.let { postId -> viewModel.deleteUserPost(postId) }
        }
        // Set even when there is no top post or it has no id, so the next refreshRunnable run
        // still refreshes the adapter.
        deleted = true
    }

}
