/*
 * Builds one voting page for the item at the index passed in its arguments. It reads that item and
 * its select-state LiveData from the activity-scoped GuideViewModel. It then shows two pictures,
 * an avatar and two percentage bars, in one of three ways: an empty item, the bundled guide item
 * or a remote item. Clicking a picture writes the chosen side into the LiveData; the observer
 * turns that into the vote text. The click also calls onPicSelected, which advances
 * viewModel.currentIndex, logs, plays the entry animations and posts StateChangeAction 800 ms
 * later.
 */
package app.tormefen

import app.analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.databinding.ViewTormefenItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.elmerio.photoeditor.tormefen.TormeFenItem
import photoeditor.collage.maker.photo.editor.R

class TormeFenFragment : Fragment() {
    /**
     * Scoped to the host activity, so every page in that activity reads items and selection states
     * from one GuideViewModel and advances the same index.
     */
    val viewModel: GuideViewModel by activityViewModels()
    private lateinit var dataBinding: ViewTormefenItemBinding

    companion object {
        /**
         * The index travels only through the arguments bundle; onCreateView reads it back with
         * requireArguments, which throws if the fragment was built without arguments.
         */
        fun newInstance(index: Int): TormeFenFragment {
            return TormeFenFragment().apply {
                arguments = Bundle().apply {
                    putInt(INDEX_KEY, index)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_tormefen_item,
            container,
            false
        )
        dataBinding.lifecycleOwner = this
        dataBinding.model = viewModel
        // Stored on the binding so onPicSelected can look the same item up again later.
        dataBinding.index = requireArguments().getInt(INDEX_KEY)
        val item = viewModel.getItemAt(dataBinding.index)
        val currentStateLiveData = viewModel.getSelectStateAt(dataBinding.index)
        // Captured once, so the vote text below is always based on the count the item had when the
        // view was created.
        val votes = item.votes
        // Each listener first writes its side into the shared select-state LiveData and then
        // starts the selection animation.
        val selectLeft = View.OnClickListener {
            currentStateLiveData.value = GuideViewModel.SelectState.SELECT_LEFT
            onPicSelected(true)
        }
        val selectRight = View.OnClickListener {
            currentStateLiveData.value = GuideViewModel.SelectState.SELECT_RIGHT
            onPicSelected(false)
        }
        dataBinding.ivLeft.setOnClickListener(selectLeft)
        dataBinding.ivRight.setOnClickListener(selectRight)
        // An empty item gets no images and no clicks. The guide item uses bundled drawables and is
        // clickable at once. Any other item loads its pictures from URLs.
        if (item == TormeFenItem.empty()) {
            dataBinding.ivLeft.isClickable = false
            dataBinding.ivRight.isClickable = false
            Glide.with(requireActivity()).clear(dataBinding.ivLeft)
            Glide.with(requireActivity()).clear(dataBinding.ivRight)
            Glide.with(requireActivity()).clear(dataBinding.ivPortrait)
        } else if (item == TormeFenItem.GUIDE_ITEM) {
            dataBinding.ivLeft.isClickable = true
            dataBinding.ivRight.isClickable = true
            Glide.with(requireActivity()).clear(dataBinding.ivLeft)
            Glide.with(requireActivity()).clear(dataBinding.ivRight)
            dataBinding.ivLeft.setImageResource(R.drawable.tormefen_guide_left)
            dataBinding.ivRight.setImageResource(R.drawable.tormefen_guide_right)
            Glide.with(requireActivity())
                .load(R.drawable.tormefen_guide_avatar)
                .circleCrop()
                .into(dataBinding.ivPortrait)
            // Bar width is a fraction of the parent: 0.1 plus half the percent, so 0 gives 0.1, 60
            // gives 0.4 and 100 gives 0.6, leaving a visible stub on either side.
            var layoutParams = dataBinding.leftHistogramContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth =
                0.1F + 0.5F * item.getLeftPercent() / 100f
            // Assigning the params back is what makes the view lay out again with the new width.
            dataBinding.leftHistogramContainer.layoutParams = layoutParams
            layoutParams = dataBinding.rightHistogramContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth =
                0.1F + 0.5F * item.getRightPercent() / 100f
            dataBinding.rightHistogramContainer.layoutParams = layoutParams
        } else {
            // Pictures start unclickable, and each side is enabled only in its own
            // onResourceReady, so no vote can be cast on an unloaded picture. A failed load keeps
            // that side disabled, shows the fail drawable and logs an event.
            dataBinding.ivLeft.isClickable = false
            dataBinding.ivRight.isClickable = false
            Glide.with(requireActivity())
                .load(item.getLeftPicUrl())
                .placeholder(R.color.tormefen_background)
                .error(R.drawable.tormefen_load_fail)
                .into(object : DrawableImageViewTarget(dataBinding.ivLeft) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        view.isClickable = true
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        AnalyticsLogger.logEvent("Pic_Download_Failed")
                    }
                })
            Glide.with(requireActivity())
                .load(item.getRightPicUrl())
                .placeholder(R.color.tormefen_background)
                .error(R.drawable.tormefen_load_fail)
                .into(object : DrawableImageViewTarget(dataBinding.ivRight) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        super.onResourceReady(resource, transition)
                        view.isClickable = true
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        AnalyticsLogger.logEvent("Pic_Download_Failed")
                    }
                })
            Glide.with(requireActivity())
                .load(item.getUserAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.tormefen_circle_bg)
                .error(R.drawable.tormefen_circle_bg)
                .into(dataBinding.ivPortrait)
            // Same width rule as the guide branch.
            var layoutParams: ConstraintLayout.LayoutParams =
                dataBinding.leftHistogramContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth =
                0.1F + 0.5F * item.getLeftPercent() / 100f
            dataBinding.leftHistogramContainer.layoutParams = layoutParams
            layoutParams = dataBinding.rightHistogramContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth =
                0.1F + 0.5F * item.getRightPercent() / 100f
            dataBinding.rightHistogramContainer.layoutParams = layoutParams
        }
        // NOT_SELECT shows the stored count and either selection shows one more, so 41 votes
        // becomes 42 after a click.
        currentStateLiveData.observe(
            this,
            Observer<GuideViewModel.SelectState> { selectState ->
                when (selectState) {
                    GuideViewModel.SelectState.NOT_SELECT -> dataBinding.votesText.text =
                        "$votes votes"
                    else -> dataBinding.votesText.text = "${votes + 1} votes"
                }
            }
        )
        // Portrait and avatar clicks only log the same analytics event.
        dataBinding.ivPortrait.setOnClickListener {
            AnalyticsLogger.logEvent("TormeFen_Portrait_Click")
        }
        dataBinding.ivAvatar.setOnClickListener {
            AnalyticsLogger.logEvent("TormeFen_Portrait_Click")
        }
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 用户点击 pickPic
    private fun onPicSelected(isLeft: Boolean) {
        // The item is fetched again by the binding index only for its tag in the log. The shared
        // index moves on by one, and the last-step flag is cleared before logging.
        val item = viewModel.getItemAt(dataBinding.index)
        viewModel.currentIndex += 1
        viewModel.lastStepVisible.value = false
        // 发log
        if (viewModel.guideStep.value != 0) {
            AnalyticsLogger.logEvent("TormeFen_Guide_Pic_Click")
        } else {
            AnalyticsLogger.logEvent(
                "TormeFen_Post_Click", mapOf(
                    Pair("Type", item.tag)
                )
            )
        }
        // 点击投票后开始动画
        val action = StateChangeAction(this)
        val handler = Handler()
        // Both bars slide up from their own height to their laid-out position with a slight
        // overshoot, and fillAfter holds the end position after the 200 ms run.
        val leftAnimEnter: Animation =
            TranslateAnimation(0F, 0F, dataBinding.leftHistogramContainer.height.toFloat(), 0F).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 200
                fillAfter = true
            }
        dataBinding.leftHistogramContainer.startAnimation(leftAnimEnter)
        val rightAnimEnter: Animation =
            TranslateAnimation(0F, 0F, dataBinding.rightHistogramContainer.height.toFloat(), 0F).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 200
                fillAfter = true
            }
        dataBinding.rightHistogramContainer.startAnimation(rightAnimEnter)
        // Every entry animation lasts 200 ms, so the mask fade, bar slide and picture pop finish
        // together.
        val ivClickAnimEnterMask = AlphaAnimation(0F, 1F).apply {
            duration = 200
        }
        dataBinding.llClickMask.startAnimation(ivClickAnimEnterMask)
        // Grows from zero to full size around the view's center.
        val ivClickAnimEnterLeft = ScaleAnimation(
            0F,
            1F,
            0F,
            1F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5F
        ).apply {
            duration = 200
            interpolator = OvershootInterpolator(1f)
        }
        val ivClickAnimEnterRight = ScaleAnimation(
            0F,
            1F,
            0F,
            1F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5F
        ).apply {
            duration = 200
            interpolator = OvershootInterpolator(1f)
        }
        // The chosen side shows its selected view and the other side its temp view.
        if (isLeft) {
            dataBinding.ivLeftSelected.startAnimation(ivClickAnimEnterLeft)
            dataBinding.ivRightTemp.startAnimation(ivClickAnimEnterRight)
        } else {
            dataBinding.ivLeftTemp.startAnimation(ivClickAnimEnterLeft)
            dataBinding.ivRightSelected.startAnimation(ivClickAnimEnterRight)
        }
        // Posted 800 ms out, well after the 200 ms animations end, so StateChangeAction runs once
        // they have played.
        handler.postDelayed(action, 800)
    }
}

/**
 * Argument key for the page index; it is private to this file, so it does not clash with the
 * repository's constant of the same name.
 */
private const val INDEX_KEY = "index_key"
