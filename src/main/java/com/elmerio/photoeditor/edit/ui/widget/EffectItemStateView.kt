/*
 * A ConstraintLayout overlay that shows an effect item's status badges: a download or reward tag,
 * a pro badge, a circular download progress ring and a free-today group. handleEffectState picks
 * one private handler from the item's snapshot state, and each handler drives the public setters,
 * which also force the binding root visible. The init block inflates the layout into this view
 * and, when the context is a ComponentActivity, observes vipOrSuperProLiveData so a visible
 * free-today group is swapped for the pro badge once true arrives. onDetachedFromWindow removes
 * that observer. The drawable ids are read each time a setter runs, so changing them only affects
 * later calls.
 */
package com.elmerio.photoeditor.edit.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.billing.BillingRepository
import app.databinding.EffectFreeTodayBinding
import app.editor.menu.DownloadState
import app.editor.menu.EffectItem
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.editor.menu.ProEffectOperation
import app.editor.menu.UnlockState
import photoeditor.collage.maker.photo.editor.R

class EffectItemStateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Downloading state: download tag hidden, pro badge follows needsProUnlock, and the ring shows
     * the item's progress if it is within 0..99.
     */
    private fun handleDownloadingState(effectItem: EffectItem) {
        showDownloadTag(false)
        setProTagVisible(effectItem.needsProUnlock())
        setDownloadProgress(effectItem.getDownloadingProgress())
    }

    private fun handlerNormalState(effectItem: EffectItem) {
        showDownloadTag(false)
        setProTagVisible(effectItem.needsProUnlock())
        // -1 falls below the 0..99 range, so setDownloadProgress hides the ring.
        setDownloadProgress(-1)
    }

    private fun handleUnDownloadState(effectItem: EffectItem) {
        showDownloadTag(true)
        setProTagVisible(effectItem.needsProUnlock())
        setDownloadProgress(-1)
    }

    val mBinding: EffectFreeTodayBinding
    private var freeTodayObserver: Observer<Boolean>? = null

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view and
        // contentFrame and the tags live inside it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_effect_item_state, this, true)
        // Acts only when true arrives while the free-today group is showing; false leaves the
        // badges as they are.
        freeTodayObserver = Observer<Boolean> { hasAllState ->
            if (hasAllState) {
                if (mBinding.freeTodayGroup.visibility == View.VISIBLE) {
                    setFreeTodayVisible(false)
                    setProTagVisible(true)
                }
            }
        }
        // Observing needs the activity as lifecycle owner; with any other context nothing is
        // registered, so the later removal finds nothing to remove.
        if (context is ComponentActivity) {
            freeTodayObserver?.let {
                BillingRepository.getInstance().vipOrSuperProLiveData.observe(context, it)
            }
        }
    }

    /**
     * The getter returns contentFrame's first child, or null if it has none; the setter appends,
     * so after repeated sets the getter still returns the first view added.
     */
    var containerView: View?
        get() = mBinding.contentFrame.getChildAt(0)
        set(view) {
            if (view == null) {
                return
            }

            // Margins move from the child to this wrapper: a child with 8px margins gives this
            // view MarginLayoutParams of the same width and height with 8px margins, and the child
            // gets 0 so spacing is not doubled. A view whose params are not MarginLayoutParams is
            // not added at all.
            val origin = view.layoutParams
            if (origin is ViewGroup.MarginLayoutParams) {
                val newLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams(origin.width, origin.height))
                newLayoutParams.setMargins(origin.leftMargin, origin.topMargin, origin.rightMargin, origin.bottomMargin)
                setLayoutParams(newLayoutParams)

                origin.setMargins(0, 0, 0, 0)
                view.setLayoutParams(origin)

                mBinding.contentFrame.addView(view)
            }
        }

    fun setImageProLeftTopRound(corner: Float) {
        mBinding.roundLayout.setLeftTopCorner(corner)
    }

    fun setFreeTodayRadius(radius: FloatArray) {
        mBinding.freeTodayView.setBorderRadius(radius)
    }

    fun setFreeTodayRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        setFreeTodayRadius(floatArrayOf(topLeft, topRight, bottomRight, bottomLeft))
    }

    /**
     * JvmName renames the generated setters so they do not clash on the JVM with
     * setDownloadDrawable and setProDrawable below.
     */
    @set:JvmName("assignDownloadDrawable")
    var downloadDrawable: Int = R.drawable.ic_download_filter
    var rewardDrawable: Int = R.drawable.ic_ad_play_filter
    @set:JvmName("assignProDrawable")
    var proDrawable: Int = R.drawable.ic_pro

    fun setDownloadDrawable(drawable: Int) {
        downloadDrawable = drawable
    }

    fun setProDrawable(drawable: Int) {
        proDrawable = drawable
    }

    /**
     * Reward lock reuses imgTag with rewardDrawable, replacing any download icon, and hides the
     * pro badge.
     */
    private fun handleRVLockState(effectItem: EffectItem) {
        setRewardTagVisible(true)
        setProTagVisible(false)
        setDownloadProgress(-1)
    }

    /**
     * Pro lock always shows the pro badge; the download tag appears only while the item is not
     * available.
     */
    private fun handleProLockState(effectItem: EffectItem) {
        showDownloadTag(!effectItem.isAvailable())
        setProTagVisible(true)
        setDownloadProgress(-1)
    }

    fun handleEffectState(effectItem: EffectItem) {
        // Maps the state to a handler reference, then calls it; the first matching branch wins,
        // e.g. a DownloadState snapshot runs handleUnDownloadState.
        val stateHandler: (EffectItem) -> Unit = when (effectItem.snapshotState()) {
            is FreeEffectOperation -> {
                ::handlerNormalState
            }
            is PositionedEffectOperation -> {
                ::handleDownloadingState
            }
            is DownloadState -> {
                ::handleUnDownloadState
            }
            is UnlockState -> {
                ::handleRVLockState
            }

            // The remaining state, ProEffectOperation.
            else -> {
                ::handleProLockState
            }
        }
        stateHandler(effectItem)
    }

    /**
     * imgTag is shared with setRewardTagVisible, so whichever of the two ran last decides its
     * image.
     */
    fun showDownloadTag(visible: Boolean) {
        mBinding.root.visibility = View.VISIBLE
        mBinding.imgTag.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.imgTag.setImageResource(downloadDrawable)
    }

    fun setProTagVisible(visible: Boolean) {
        mBinding.root.visibility = View.VISIBLE
        mBinding.imgPro.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.imgPro.setImageResource(proDrawable)
    }

    fun setDownloadProgress(progress: Int) {
        mBinding.root.visibility = View.VISIBLE
        // Only 0..99 shows the ring: 100 hides it just like -1, so a finished download shows no
        // ring.
        if (progress < 0 || progress > 99) {
            mBinding.circleProgress.visibility = View.GONE
        } else {
            mBinding.circleProgress.visibility = View.VISIBLE
            mBinding.circleProgress.setProgress(progress)
        }
    }

    fun setRewardTagVisible(visible: Boolean) {
        mBinding.root.visibility = View.VISIBLE
        mBinding.imgTag.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.imgTag.setImageResource(rewardDrawable)
    }

    /**
     * Showing free-today hides the pro badge; hiding free-today does not bring the badge back.
     */
    fun setFreeTodayVisible(visible: Boolean) {
        mBinding.root.visibility = View.VISIBLE
        mBinding.freeTodayGroup.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            setProTagVisible(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view is not re-registered on a later reattach, because registration happens only in
        // init.
        freeTodayObserver?.let {
            BillingRepository.getInstance().vipOrSuperProLiveData.removeObserver(it)
        }
        freeTodayObserver = null
    }
}
