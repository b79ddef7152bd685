/*
 * Shows one progress row per star level of a TestPostContent in a RecyclerView inflated from
 * view_post_evaluation. updateProgress turns the content's star counts into PostProgressItem rows,
 * each holding a bar length relative to the largest count and a percentage against
 * getVotesDenominator, then replaces the adapter's data.
 */
package com.elmerio.photoeditor.edit.ui.post.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.RecyclerBindingBase
import app.editor.adapter.ItemAdapter
import app.post.widget.ItemPostProgressData
import app.post.widget.PostProgressItem
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent
import photoeditor.collage.maker.photo.editor.R

public class PostProgressView : ConstraintLayout {
    private val mBinding: RecyclerBindingBase
    /**
     * Starts empty and is attached to the recycler in the constructor; later data arrives only
     * through updateDataSet in updateProgress.
     */
    public var progressAdapter: ItemAdapter<PostProgressItem> = ItemAdapter(ArrayList())

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_post_evaluation, this, true)
        mBinding.recyclerView.adapter = progressAdapter
    }

    fun updateProgress(item: TestPostContent, edited: Boolean) {
        // Bars are scaled against the highest star count
        val maxStarValue = item.getStarList().maxOrNull()?.toFloat() ?: 1f
        val starList = item.getStarList().map {
            val starValue = it.toInt()
            // A zero maximum means every count is zero, so the bar length is set to 0 instead of
            // dividing by zero.
            val progress = if (maxStarValue == 0f) {
                ItemPostProgressData(0f, item.voteStar, starValue / item.getVotesDenominator() * 100f, edited)
            } else {
                // Bar length is the count as a share of the largest, e.g. counts 2, 5 and 10 give
                // bars of 20, 50 and 100.
                ItemPostProgressData(starValue / maxStarValue * 100f, item.voteStar, starValue.toFloat() / item.getVotesDenominator() * 100f, edited)
            }
            PostProgressItem(progress)
        }
        progressAdapter.updateDataSet(starList)
    }
}
