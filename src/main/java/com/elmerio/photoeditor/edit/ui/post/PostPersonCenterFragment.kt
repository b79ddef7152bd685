/*
 * Shows the signed-in user's own test posts in a list and lets each one be shared or deleted. On
 * view binding it requests the posts from a fragment-scoped EditPostViewModel, then observes its
 * LiveData to switch the empty, blocked and no-network states and to refill the adapter. Clicks on
 * a row come back through PostPersonClickListener: a plain click downloads the watermarked image
 * with Glide on the IO dispatcher, saves it and opens the share sheet, while the second callback
 * opens a delete confirmation dialog. The canClick flag ties the share steps together so only one
 * share runs at a time.
 */
package com.elmerio.photoeditor.edit.ui.post

import android.graphics.Rect
import android.view.View
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger.logEvent
import app.base2.BaseBindingFragment
import app.bitmap.ImageSaver
import app.bitmap.ShareHelper
import app.bitmap.ShareTarget
import app.collage.ClickThrottle
import app.databinding.PostPersonCenterBinding
import app.di.MarkerComponent
import app.download.DownloadTracker
import app.network.Result
import app.editor.adapter.ItemAdapter
import app.post.dialog.DeleteConfirmDialog
import app.post.dialog.PostEvaluationDialogListener
import app.post.evaluation.PostPersonClickListener
import app.post.evaluation.PostPersonDataItem
import app.post.evaluation.PostPersonItem
import photoeditor.post.preview.viewmodel.PostPreviewViewModel
import app.post.repository.EditPostViewModel
import app.post.widget.WaterMaskTransformation
import app.bitmap.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import eu.davidea.flexibleadapter.FlexibleAdapter
import photoeditor.collage.maker.photo.editor.R

class PostPersonCenterFragment : BaseBindingFragment<PostPersonCenterBinding>(),
    FlexibleAdapter.OnItemClickListener, PostPersonClickListener, MarkerComponent {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Starts empty; every successful result replaces its whole data set through updateDataSet
     * rather than appending to it.
     */
    @JvmField
    val adapter: ItemAdapter<PostPersonItem> = ItemAdapter(ArrayList())

    /**
     * Scoped to this fragment and built by the injected factory, so the factory must be injected
     * before this property is first read in onBindView.
     */
    val personViewModel: EditPostViewModel by viewModels({ this }, { factory })

    /**
     * Scoped to the host activity, so the flag read in navigateBack is shared with the activity's
     * other screens.
     */
    private val userViewModel: PostPreviewViewModel by activityViewModels()

    /**
     * Stays false from the start of a share until it ends in success, failure or a missing URL,
     * blocking a second share in the meantime.
     */
    private var canClick = true

    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        // Lets the layout binding reach this fragment's public methods, such as navigateBack and
        // navigateToCreatePost.
        mBinding.fragment = this
        with(binding.recyclerView) {
            adapter = this@PostPersonCenterFragment.adapter
        }

        binding.blockState = false

        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        adapter.addListener(this)

        // 我的测试页面
        personViewModel.getMineTestPostResult()

        // Connectivity is checked each time a result arrives. When offline, the result is ignored,
        // the adapter keeps its old items and only the no-internet views are shown.
        personViewModel.testPostLiveData.observe(this, { result ->
            if (DownloadTracker.getInstance().isNetworkAvailable(-1)) {
                when (result) {
                    is Result.Error -> {
                        binding.followState = true
                        binding.blockState = true
                        logEvent("etu_my_show",mapOf("type" to "my_blank"))
                    }
                    is Result.Success -> {
                        // A post count of zero or less marks the page as blank. For example, count
                        // 0 sets both flags true and logs my_blank, while count 3 sets both false
                        // and shows the list.
                        val testPostResult: TestPostResult = result.data!!
                        val test = testPostResult.count <= 0
                        binding.followState = test
                        binding.blockState = test
                        if (test) {
                            logEvent("etu_my_show",mapOf("type" to "my_blank"))
                        }

                        val items: List<TestPostContent> = testPostResult.list

                        // Every row gets this fragment as its click listener, so share and delete
                        // taps from the list arrive in onPersonClick and onPersonClickAt.
                        adapter.updateDataSet(items.map { data ->
                            PostPersonItem(
                                PostPersonDataItem(true, data.getIsAudit(), data),
                                this
                            )
                        })
                    }
                    is Result.Empty -> binding.followState = true
                    else -> {
                    }
                }

            } else {
                binding.tvNoInternet.visibility = View.VISIBLE

                val header = binding.ivNoInternet
                header.visibility = View.VISIBLE
            }
        })

        logEvent("etu_my_show",mapOf("type" to "my_show"))
    }

    override fun getLayoutId(): Int = R.layout.fragment_post_person_center

    /**
     * Finishes the whole activity when the activity view model reports it was opened straight into
     * this page. Otherwise it pops one navigation step.
     */
    fun navigateBack() {
        if(userViewModel.isPushToMyTest()){
            requireActivity().finish()
        }else {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun navigateToCreatePost() {
        logEvent("etu_my_blank_create_click")

        findNavController().navigate(
            R.id.action_postPersonCenterFragment_to_postEditFragment,
            bundleOf(
                "extra_fragment_from" to "my_post"
            ))
    }

    /**
     * Consumes adapter clicks without acting on them. Row taps are handled by the listener
     * callbacks instead.
     */
    override fun onItemClick(view: View?, position: Int): Boolean = true

    override fun onPersonClick(dataItem: PostPersonDataItem) {
        // ignore clicks that come within 500 ms of the previous one
        val isFastClick: Boolean
        // ClickThrottle.lastClickTime is shared state. For example, with a tap at 1000 ms, a tap
        // at 1300 ms counts as fast (300 < 500), while one at 1600 ms passes this check.
        if (System.currentTimeMillis() - ClickThrottle.lastClickTime >= 500) {
            ClickThrottle.lastClickTime = System.currentTimeMillis()
            isFastClick = false
        } else {
            isFastClick = true
        }
        // A tap that passes the time check is still dropped while an earlier share has not
        // finished.
        if (!isFastClick && canClick) {
            canClick = false
            logEvent("etu_my_picture_click", mapOf("type" to "share"))
            val url = dataItem.data.test_url
            // A null URL resets the flag at once, because no download will run to reset it later.
            if (url == null) canClick = true else lifecycleScope.launch(Dispatchers.IO) {
                // Glide's blocking get() may not run on the main thread.
                runCatching {
                    Glide.with(this@PostPersonCenterFragment)
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions().transform(WaterMaskTransformation()))
                        .submit()
                        .get()
                }.onFailure { setCanClick(true) }.getOrNull()?.let { bitmap ->
                        ImageSaver.saveBitmap(
                            this@PostPersonCenterFragment.lifecycleScope,
                            bitmap,
                            "jpg",
                            { uri ->
                                ShareHelper.INSTANCE.sharePhoto(this@PostPersonCenterFragment, uri, ShareTarget.DefaultTarget)
                                // Re-enables sharing only after the share intent has been started.
                                setCanClick(true)
                            },
                            {
                                // The save-failure path also re-enables clicks, so a failed save
                                // does not lock the row.
                                setCanClick(true)
                            }
                        )
                    }
            }
        }
    }

    fun setCanClick(boolean: Boolean) {
        canClick = boolean
    }

    override fun onPersonClickAt(dataItem: PostPersonDataItem, position: Int) {
        logEvent("etu_my_picture_click", mapOf("type" to "delete"))
        // The listener carries the item and its adapter position so the dialog's commit callback
        // can find the post it refers to.
        val dialog = DeleteConfirmDialog().apply {
            setListener(DeleteListener(this@PostPersonCenterFragment, dataItem, position))
        }

        dialog.show(childFragmentManager, "post-delete")
    }

    class DeleteListener(
        @JvmField val fragment: PostPersonCenterFragment,
        @JvmField val dataItem: PostPersonDataItem,
        @JvmField val position: Int
    ) : PostEvaluationDialogListener {
        override fun commitTestPost() {

        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view that is not bound to an adapter gives -1, which falls to the middle-row
            // branch unless the item count is 0.
            val position = parent.getChildAdapterPosition(view)

            // The first row gets no top gap. If the list has one item, this branch wins and the
            // larger bottom gap for the last row is not applied.
            if( position == 0){
                outRect.bottom = ScreenUtils.dpToPx(28.0f)
            } else if (position == (parent.adapter?.itemCount?.minus(1))){
                // The last row gets twice the normal bottom gap, 56dp against 28dp, leaving extra
                // space below the list.
                outRect.bottom = ScreenUtils.dpToPx(56.0f)
                outRect.top = ScreenUtils.dpToPx(28.0f)
            } else {
                outRect.bottom = ScreenUtils.dpToPx(28.0f)
                outRect.top = ScreenUtils.dpToPx(28.0f)
            }

        }
    }
}
