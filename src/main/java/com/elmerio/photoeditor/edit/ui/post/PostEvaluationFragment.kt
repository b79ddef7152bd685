/*
 * Shows a swipeable pager of posted photos for the user to vote on, fetched page by page through
 * EditPostViewModel with a next-page token. loadData either replaces the adapter contents (null or
 * empty token, from the first bind or a pull-to-refresh) or appends a page, and stores the
 * returned token that loadMore uses. The page-change callback tracks currentPosition, marks each
 * shown photo viewed, preloads the next image with Glide and calls loadMore near the end. A vote
 * through onEvaluateAt updates the item and, two seconds later, advances the pager unless the user
 * has already moved. Coin totals from CoinViewModel feed a ticker, and the report, filter and
 * energy dialogs share one click throttle.
 */
package com.elmerio.photoeditor.edit.ui.post

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.base2.BaseBindingFragment
import com.elmerio.photoeditor.PhotoApplication
import app.bitmap.ToastHelper
import app.bitmap.getStringRes
import app.analytics.AnalyticsLogger
import app.coin.CoinAction
import app.coin.CoinOperation
import app.coin.CoinViewModel
import app.dialog.unlock.DialogShareUtils
import app.collage.ClickThrottle
import app.databinding.PostEvaluationBinding
import app.di.MarkerComponent
import app.download.DownloadTracker
import app.editor.adapter.ItemAdapter
import app.post.filter.DismissClickListener
import app.post.filter.FilterMode
import app.post.filter.IntroduceDialogFragment
import app.post.filter.ReportClickListener
import app.post.dialog.FilterDialog
import app.post.dialog.PostEnergyDialog
import app.post.dialog.PostPersonDialogListener
import app.post.evaluation.PostEvaluationAdapterItem
import app.post.evaluation.PostEvaluationListener
import photoeditor.post.preview.viewmodel.PostPreviewViewModel
import app.post.repository.EditPostViewModel
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R
import java.util.Locale

class PostEvaluationFragment : BaseBindingFragment<PostEvaluationBinding>(),
    SwipeRefreshLayout.OnRefreshListener, MarkerComponent, PostEvaluationListener {


    /**
     * Must be assigned before editPostViewModel is first read, because the viewModels delegate
     * calls its factory lambda lazily on first access; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    // 下一页参数
    @JvmField var nextToken: String? = null
    /**
     * Backs the ViewPager2; loadData either clears and refills it or appends a page at its end.
     */
    val adapter = ItemAdapter<PostEvaluationAdapterItem>(ArrayList())

    /**
     * Activity-scoped, so its postContent and isFromPicrate are shared with other fragments of the
     * same activity.
     */
    val postPreviewViewModel : PostPreviewViewModel by activityViewModels()

    val editPostViewModel: EditPostViewModel by viewModels { factory }
    val coinViewModel : CoinViewModel by viewModels()

    /**
     * 当用户刚开始评价图片时不会调用 onPageSelected 方法，所以这里加个 flag，来判断用户是否已经开始评价图片
     */
    private var pageSelectedByUser = false

    /**
     * -1 means no page has been handled yet; onRefresh resets it so the first selection after a
     * reload is not skipped as a repeat.
     */
    private var currentPosition = -1

    /**
     * 是否已经没有更多的图片可评价
     */
    private var hasNoMore = false

    @JvmField var reportDialog : BottomSheetDialog? = null

    /**
     * FilterMode.ALL maps to null, so loadData is called without a category; any other mode passes
     * its label.
     */
    val currentCategory: String?
        get() {
            val categoryMode = DialogShareUtils.getPostCategoryMode()
            return if (categoryMode == FilterMode.ALL) {
                null
            } else {
                categoryMode.label
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_post_evaluation
    }

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.fragment = this
        mBinding.viewPager.adapter = adapter
        mBinding.swipeRefreshLayout.setOnRefreshListener(this)

        val dispatcher = requireActivity().onBackPressedDispatcher
        // The callback is bound to this fragment's lifecycle, so back presses route to exitPage
        // only while it is active.
        dispatcher.addCallback(this) { exitPage() }

        // 监听pager选择的页面
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Repeated selection of the page already current returns early, so viewed-marking,
                // logging and loading run once per page change.
                if (currentPosition == position){
                    return
                }else{
                    currentPosition = position
                }

                adapter.getItem(position)?.let {
                    val photoId = it.content.test_id
                    if (photoId != null) {
                        editPostViewModel.markEditPhotoViewed(photoId)
                    }

                    // 展示打点
                    val category = it.content.category
                    if (category != null) {
                        // The show event is logged only while the network is reported available.
                        if (DownloadTracker.getInstance().isNetworkAvailable(-1)){
                            AnalyticsLogger.logEvent("etu_photo_show", mapOf("type" to category))
                        }
                    }
                }
                val itemCount = (binding.viewPager.adapter as ItemAdapter<*>).itemCount

                // Preloads just the following image while at least two pages lie ahead; with 10
                // items, positions 0 to 7 preload position + 1, and position 8 triggers loadMore
                // instead.
                if (position < itemCount - 2){
                    adapter.getItem(position+1)?.let {
                        preloadItem(it.content)
                    }
                }

                // 剩倒数第二张图片时开始预加载
                if (position == itemCount - 2){
                    // With 10 items this fires on position 8, so the next page is requested one
                    // swipe before the last photo.
                    loadMore()
                }
                // 最后一张图片
                if (position == itemCount - 1){
                    // The toast appears only on the final page and only after the last response
                    // carried no next token.
                    if (hasNoMore){
                        Toast.makeText(requireContext(), "No more photos to vote", Toast.LENGTH_SHORT).show()
                    }
                }
                // onEvaluateAt clears this flag when a vote is made, so any page selection within
                // the following two seconds, by swipe or otherwise, cancels the pending
                // auto-advance.
                pageSelectedByUser = true
            }
        })


        // Each emitted CoinAction refreshes the ticker; a FinishDaily action additionally shows a
        // centered custom toast.
        coinViewModel.coinState.observe(this, object : Observer<CoinAction> {
            override fun onChanged(action: CoinAction) {
                Log.d("PostEvaluationFragment", "initRootView: $action")

                if (action.operation == CoinOperation.FinishDaily){
                    // The action object is mutated to Default, so if the same instance is
                    // delivered again the toast is not shown a second time.
                    action.operation = CoinOperation.Default
                    val view = finishDailyToastView
                    // The previous shared toast is cancelled first so toasts replace each other
                    // instead of queueing.
                    ToastHelper.toast?.cancel()
                    ToastHelper.toast = Toast(PhotoApplication.getContext())
                    ToastHelper.toast?.setView(view)
                    ToastHelper.toast?.duration = Toast.LENGTH_SHORT
                    ToastHelper.toast?.setGravity(Gravity.CENTER, 0, 0)
                    ToastHelper.toast?.show()
                }

                mBinding.coinTicker.setText("${action.totalCount}")
            }
        })

        IntroduceDialogFragment.showIfEnabled(childFragmentManager)
        // On a new fragment nextToken is null, so this call takes the replace branch of loadData.
        loadData(nextToken, currentCategory)

        // Falls back to "picrate_tab" when no origin argument was passed.
        val from = arguments?.getString("extra_evaluation_from") ?: "picrate_tab"
        AnalyticsLogger.logEvent("etu_phototester_page_show", mapOf("from" to from))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        currentPosition = -1
        // A null token makes loadData clear the adapter and start again from the first page.
        loadData(null, currentCategory)
    }


    override fun onEvaluate(postContent: TestPostContent) {
        val currentTime = System.currentTimeMillis()
        // ClickThrottle.lastClickTime is shared by report, filter and energy, so a tap on any one
        // blocks the others inside its window (500 or 800 ms).
        if (currentTime - ClickThrottle.lastClickTime < 500) return
        ClickThrottle.lastClickTime = System.currentTimeMillis()


        // The sheet is built once and reused; only the report click listener is rebound on each
        // call, so it always carries the latest postContent.
        lifecycleScope.launchWhenResumed {
            if (reportDialog == null) {
                val dialog = BottomSheetDialog(context!!).apply {
                    setContentView(R.layout.view_edit_bottom_dialog)
                    findViewById<View>(R.id.tv_cancel)
                        ?.setOnClickListener(DismissClickListener(this@PostEvaluationFragment))
                    findViewById<TextView>(R.id.tv_discard)?.let {
                        it.text = getStringRes(R.string.text_report).uppercase(Locale.getDefault())
                        it.setTextColor(Color.parseColor("#ff667f"))
                    }
                }
                reportDialog = dialog
            }
            reportDialog?.findViewById<TextView?>(R.id.tv_discard)?.setOnClickListener(
                ReportClickListener(this@PostEvaluationFragment, postContent)
            )
            reportDialog?.show()
        }
    }

    override fun onEvaluateAt(postContent: TestPostContent, selected: Int, position: Int) {
        // Records the vote, refreshes the voted item, then schedules the auto-advance; selected is
        // the score and position is the adapter index.
        lifecycleScope.launchWhenStarted {
            // Reset here so only page selections made after this vote count as the user having
            // moved.
            pageSelectedByUser = false
            AnalyticsLogger.logEvent(
                "etu_evaluate_click",
                mapOf(
                    "type" to postContent.category.toString(),
                    "score" to selected.toString()
                )
            )
            coinViewModel.restoreVotePictureCoins()

            postContent.test_id?.let { editPostViewModel.voteEditPhoto(it, selected) }
            postContent.changeResultByVote(selected)
            // Only the voted position is notified, so the result set by changeResultByVote is
            // redrawn without rebinding the rest.
            adapter.notifyItemChanged(position, "refreshItem")


            mBinding.viewPager.postDelayed({

                lifecycleScope.launchWhenStarted {
                    Log.d("PostEvaluationFragment", "onStarSelectCompleted: $pageSelectedByUser" +
                            "${position + 1} itemCount: ${adapter.itemCount} currentPosition : $currentPosition")

                    // Advances only if the user has not moved, a next item exists and the pager
                    // still sits on the voted page; voting on position 3 of 10 with no swipe moves
                    // to 4.
                    if (!pageSelectedByUser && position + 1 < adapter.itemCount) {
                        if (currentPosition == position) {
                            mBinding.viewPager.setCurrentItem(position+1, true)
                            return@launchWhenStarted
                        }
                    }
                    // Reached when no auto-advance happens, clearing the flag for the next vote.
                    pageSelectedByUser = false
                }
            }, 2000)
        }
    }

    fun loadData(token: String?, category: String?) {
        // A null or empty token means a first page: the list is replaced and the refresh spinner
        // stopped. Otherwise the page is appended. A null response only updates the empty view,
        // and an empty appended page returns early, leaving nextToken and hasNoMore unchanged.
        editPostViewModel.getFlowEditPhotoList(token, category) { data ->
            if (data == null) {
                Log.d("PostEvaluationFragment", "loadData: load null")
                updateEmptyView()
                if (token.isNullOrEmpty()){
                    mBinding.swipeRefreshLayout.isRefreshing = false
                }
            }else{
                if (token.isNullOrEmpty()) {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    adapter.clear()
                    val list = data.list

                    // A post waiting in the preview view model is put at the front, then cleared
                    // so it is inserted only once.
                    if (postPreviewViewModel.postContent != null){
                        (list as MutableList<TestPostContent>).add(0, postPreviewViewModel.postContent!!)
                        postPreviewViewModel.postContent = null
                    }
                    val items =
                        list.map { element ->
                            PostEvaluationAdapterItem(element, this)
                        }
                    adapter.updateDataSet(items)
                    // Resets the pager to the first page after a replace.
                    mBinding.viewPager.setCurrentItem(0)
                    updateEmptyView()
                    if (list.isNotEmpty()) {
                        // The first photo is marked viewed and up to five images are preloaded
                        // right after the list is shown.
                        val firstPhotoId = list.first().test_id
                        if (firstPhotoId != null) {
                            editPostViewModel.markEditPhotoViewed(firstPhotoId)
                        }
                        list.take(5).forEach {
                            preloadItem(it)
                        }
                    }
                } else {
                    val moreItems =
                        data.list.map { element ->
                            PostEvaluationAdapterItem(element, this)
                        }.toList()

                    if (moreItems.isEmpty()) return@getFlowEditPhotoList

                    val currentSize = adapter.itemCount
                    // New items go after the current last item, keeping the user's position.
                    adapter.addItems(currentSize, moreItems)
                }
                nextToken = data.next_token
                // hasNoMore becomes true when the token is null or empty; loadMore stops on the
                // same condition.
                hasNoMore = nextToken.isNullOrEmpty()
            }
        }

    }

    /**
     * 预加载 item 的图片
     */
    fun preloadItem(item: TestPostContent) {
        // 如果 fragment 没有被用户可见的话就不预加载
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted holds the preload until the fragment is at least STARTED; Glide is
            // skipped if the context is gone.
            withContext(Dispatchers.Main){
                Log.d("PostEvaluationFragment", "preloadItem: ${item.test_url}")
                context?.let {
                    Glide.with(it).load(item.test_url).preload()
                }
            }
        }
    }

    fun exitPage() {
        //如果是从 PicRate 进入的PostEvaluationFragment 则返回时退出该Fragment
        if(postPreviewViewModel.isFromPicrate){
            // Entered from PicRate, back closes the whole activity instead of navigating up.
            requireActivity().finish()
            return
        }
        // 如果返回时，当前没有界面需要销毁则 finish
        val controller = findNavController()
        // navigateUp returns false when there is no destination to pop, in which case the activity
        // is finished.
        if (!controller.navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * 加载更多
     */
    fun loadMore(){
        Log.d("PostEvaluationFragment", "loadMore: $nextToken")
        // No token means either no page has loaded yet or the last page was reached, so nothing is
        // requested.
        if (nextToken.isNullOrEmpty())return
        loadData(nextToken, currentCategory)
    }

    private fun updateEmptyView() {
        mBinding.loadingView.visibility = View.GONE
        // The no-internet views need both no network and an empty adapter; otherwise an empty
        // adapter shows the no-more views instead.
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1) && adapter.itemCount == 0){

            mBinding.tvNoInternet.visibility = View.VISIBLE
            mBinding.ivNoInternet.visibility = View.VISIBLE
        }else{

            mBinding.ivNoInternet.visibility = View.GONE
            mBinding.tvNoInternet.visibility = View.GONE

            if (adapter.itemCount == 0){
                mBinding.tvNoMore.visibility = View.VISIBLE
                mBinding.ivNoMore.visibility = View.VISIBLE
            }else{
                mBinding.tvNoMore.visibility = View.GONE
                mBinding.ivNoMore.visibility = View.GONE
            }
        }
    }

    fun showEnergyDialog() {
        val currentTime = System.currentTimeMillis()
        // Uses an 800 ms window on the shared ClickThrottle, longer than the 500 ms of the other
        // dialogs.
        if (currentTime - ClickThrottle.lastClickTime < 800) return
        ClickThrottle.lastClickTime = System.currentTimeMillis()

        AnalyticsLogger.logEvent("etu_button_click", mapOf("type" to "coins"))

        // Opened with "picrate" and "Energy" as its two arguments.
        val dialog = PostEnergyDialog.newInstance("picrate", "Energy")
        dialog.listener = (object : PostEnergyDialog.ActionListener{
            override fun onAction() {

            }

        })
        dialog.show(childFragmentManager, "post-energy")
    }

    fun showFilterDialog() {

        val currentTime = System.currentTimeMillis()
        if (currentTime - ClickThrottle.lastClickTime < 500) return
        ClickThrottle.lastClickTime = System.currentTimeMillis()


        val dialog = FilterDialog()
        // The listener object passes this fragment to noMoreData.
        dialog.setListener(object : noMoreData(this) {

        })

        dialog.show(childFragmentManager, "post-filter")
    }

    fun navigateToMyPosts() {

        AnalyticsLogger.logEvent("etu_button_click", mapOf("type" to "my"))

        val controller = findNavController()
        // Opens the person center with extra_fragment_from set to "picrate".
        controller.navigate(
            R.id.action_postEvaluationFragment_to_postPersonCenterFragment,
            bundleOf("extra_fragment_from" to "picrate")
        )
    }

    fun navigateToPostEdit() {

        AnalyticsLogger.logEvent("etu_button_click", mapOf("type" to "post"))

        val controller = findNavController()
        // Opens the post editor with the same "picrate" origin extra.
        controller.navigate(
            R.id.action_postEvaluationFragment_to_postEditFragment,
            bundleOf("extra_fragment_from" to "picrate")
        )
    }

    /**
     * Inflated once with the application context and reused by every FinishDaily toast.
     */
    private val finishDailyToastView by lazy {
        LayoutInflater.from(PhotoApplication.getContext()).inflate(R.layout.layout_toast_finish_daily, null, false) as ConstraintLayout
    }

    /** Listener handed to FilterDialog, which reloads this fragment's posts through it. */
    open class noMoreData(@JvmField val fragment: PostEvaluationFragment) : PostPersonDialogListener
}
