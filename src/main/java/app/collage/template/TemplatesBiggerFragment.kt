/*
 * Shows the template catalogue as a vertical list of large cards, with square templates and 3:4
 * templates using different item types, above a scrollable header. Pull-to-refresh rebuilds the
 * items from TemplateDataManager.templateList. Glide preloads images ahead of scrolling. Visible
 * rows are reported through the base reportTemplateShown shortly after each resume, and
 * TagRecyclerScrollListener is also attached to the list.
 */
package app.collage.template

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.ScreenUtils
import app.databinding.InspirationListBinding
import app.glide.preload.ListPreloadScrollListener
import app.glide.preload.TemplatePreloadModel
import app.template.TemplateDataManager
import app.template.ui.BiggerTemplateItem
import app.template.ui.BiggerThreeToFourTemplateItem
import app.template.ui.TemplateHeaderItem
import com.bumptech.glide.Glide
import com.bumptech.glide.util.FixedPreloadSizeProvider
import photoeditor.collage.maker.photo.editor.R

class TemplatesBiggerFragment : BaseTemplateFragment<InspirationListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_templates_bigger;
    }

    /**
     * Relies on viewModel, which the base onCreate has already set, and on the shared itemAdapter.
     */
    override fun onBindView(root: View, savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        mBinding.refreshLayout.setOnRefreshListener { loadItems() }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // With no item animator, replacing the dataset on refresh redraws rows without change
        // animations.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration())
        mBinding.recyclerView.adapter = itemAdapter
        mBinding.recyclerView.addOnScrollListener(TagRecyclerScrollListener(this))

        // Builds a fresh list for each bind: square templates get BiggerTemplateItem and all
        // others get BiggerThreeToFourTemplateItem.
        items = ArrayList()
        for (templateInfo in TemplateDataManager.templateList) {
            items.let {
                if (templateInfo.square) {
                    it.add(BiggerTemplateItem(templateInfo, this))
                } else {
                    it.add(BiggerThreeToFourTemplateItem(templateInfo, this))
                }
            }
        }
        itemAdapter.updateDataSet(items)
        // Added after the dataset is set; loadItems does not add it again.
        itemAdapter.addScrollableHeader(TemplateHeaderItem())


        val modelProvider = TemplatePreloadModel()

        // Preloads up to 10 items ahead at a fixed 900x1200 size, a 3:4 ratio.
        val preloader = ListPreloadScrollListener(
            Glide.with(this),
            modelProvider,
            FixedPreloadSizeProvider(900, 1200),
            10
        )

        mBinding.recyclerView.addOnScrollListener(preloader)
    }

    /**
     * Same item building as onBindView, then stops the refresh spinner that the pull gesture
     * started.
     */
    fun loadItems() {
        items = ArrayList()
        for (templateInfo in TemplateDataManager.templateList) {
            items.let {
                if (templateInfo.square) {
                    it.add(BiggerTemplateItem(templateInfo, this))
                } else {
                    it.add(BiggerThreeToFourTemplateItem(templateInfo, this))
                }
            }
        }
        itemAdapter.updateDataSet(items)
        mBinding.refreshLayout.isRefreshing = false
    }

    /**
     * Reports every position from first to last visible. For example, if positions 2 to 5 are on
     * screen, reportTemplateShown is called four times.
     */
    fun trackVisibleItems(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as LinearLayoutManager).let {
            for (index in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                reportTemplateShown(index)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The 200 ms delay gives the list time to lay out, so the visible positions are current
        // when they are read.
        mBinding.recyclerView.postDelayed({
            trackVisibleItems(mBinding.recyclerView)
        }, 200L)
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every row gets 6dp side insets. Position 0 gets no vertical gap, position 1 only a
            // 10dp bottom inset, and later rows 10dp top and bottom. That makes 20dp between row 1
            // and row 2 and between any two later rows, but none between rows 0 and 1.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = ScreenUtils.dpToPx(6f)
                outRect.right = ScreenUtils.dpToPx(6f)
            } else if (position == 1) {
                outRect.bottom = ScreenUtils.dpToPx(10f)
                outRect.left = ScreenUtils.dpToPx(6f)
                outRect.right = ScreenUtils.dpToPx(6f)
            } else {
                outRect.bottom = ScreenUtils.dpToPx(10f)
                outRect.top = ScreenUtils.dpToPx(10f)
                outRect.left = ScreenUtils.dpToPx(6f)
                outRect.right = ScreenUtils.dpToPx(6f)
            }
        }
    }
}
