/*
 * A filter thumbnail tile that shows a filtered preview image, a name label, a selection mask,
 * rounded corners, and lock, download and progress badges. dispatchEffect routes an EffectItem to
 * one of five handler lambdas by the runtime type of its state snapshot, and each handler sets the
 * download, ad-watch, pro and progress badges through the setters below. applyFilter and
 * setImageUri share lastImageHash, which decides whether a finished render is still wanted. Call
 * setNone before setSelected, because only setSelected reads that flag.
 */
package com.elmerio.photoeditor.edit.ui.filter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ViewEditorFilterBinding
import app.editor.menu.DownloadState
import app.editor.menu.EffectItem
import app.editor.menu.FreeEffectOperation
import app.editor.menu.PositionedEffectOperation
import app.editor.menu.ProEffectOperation
import app.editor.menu.UnlockState
import app.gl.frame.TextureUtils as FilterRenderer
import app.collage.filter.LookupFilter
import com.elmerio.photoeditor.edit.bean.FilterInfo
import photoeditor.collage.maker.photo.editor.R

class EditorFilterView : ConstraintLayout {
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        // Inflates the tile layout attached to this view; the setters reach the child views
        // through this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_editor_filter, this, true)
        lastImageHash = -1
    }

    /**
     * Chooses which icon setSelected puts on the mask; it is read only when the selection changes.
     */
    private var none = true
    private val binding: ViewEditorFilterBinding
    /**
     * Hash of the bitmap most recently passed to applyFilter, or -1 after setImageUri; pending
     * render callbacks compare against it before publishing.
     */
    private var lastImageHash = -1

    /**
     * Used while a download is in progress: hides the download and ad-watch badges and passes on
     * the item's progress, which setDownloadProgress shows only for values 0 to 99.
     */
    private val DOWNLOADING_STATE_HANDLER = { value: EffectItem ->
        setDownloadVisible(false)
        setAdWatchVisible(false)
        setDownloadProgress(value.getDownloadingProgress())
        setProVisible(value.needsProUnlock())
    }

    private val NORMAL_STATE_HANDLER = { value: EffectItem ->
        setDownloadVisible(false)
        setAdWatchVisible(false)
        setDownloadProgress(-1)
        setProVisible(value.needsProUnlock())
    }

    /**
     * The pro badge is always shown; the download badge is shown only while the item is not
     * available.
     */
    private val PRO_LOCK_STATE_HANDLER = { value: EffectItem ->
        setAdWatchVisible(false)
        setDownloadVisible(!value.isAvailable())
        setDownloadProgress(-1)
        setProVisible(true)
    }

    /**
     * Ignores the item and delegates to resetState, which leaves only the ad-watch badge visible.
     */
    private val RV_LOCK_STATE_HANDLER = { value: EffectItem ->
        resetState()
    }

    private val UN_DOWNLOAD_STATE_HANDLER = { value: EffectItem ->
        setAdWatchVisible(false)
        setDownloadVisible(true)
        setDownloadProgress(-1)
        setProVisible(value.needsProUnlock())
    }

    /**
     * The first matching branch wins, so if a state type matches several branches, their order
     * picks the handler; a state that matches no branch leaves the badges unchanged.
     */
    fun dispatchEffect(effectItem: EffectItem) {
        val state = effectItem.snapshotState();
        when(state){
            is ProEffectOperation -> PRO_LOCK_STATE_HANDLER.invoke(effectItem)
            is UnlockState -> RV_LOCK_STATE_HANDLER.invoke(effectItem)
            is DownloadState -> UN_DOWNLOAD_STATE_HANDLER.invoke(effectItem)
            is PositionedEffectOperation -> DOWNLOADING_STATE_HANDLER.invoke(effectItem)
            is FreeEffectOperation -> {
                NORMAL_STATE_HANDLER.invoke(effectItem)
            }
        }
    }

    fun applyFilter(image: Bitmap, filterInfo: FilterInfo) {
        // Recorded before the render starts, so a later applyFilter with another bitmap, or a
        // later setImageUri, makes this render's isCancelled return true.
        lastImageHash = image.hashCode()
        val lookupFilter = LookupFilter(filterInfo.lutUri)
        lookupFilter.intensity = 1f
        // The rendered bitmap arrives through this callback with the main executor and replaces
        // whatever rightImage shows.
        FilterRenderer.applyFilter(image, lookupFilter, androidx.core.content.ContextCompat.getMainExecutor(context), object : FilterRenderer.CancellableBitmapCallback {
            override fun onBitmap(bitmap: Bitmap) {
                binding.rightImage.setImageBitmap(bitmap)
            }

            // Drops the result once another image has been bound to this view.
            override fun isCancelled(): Boolean {
                return lastImageHash != image.hashCode()
            }
        })
    }

    fun setDownloadVisible(show: Boolean) {
        binding.download.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setProVisible(show: Boolean) {
        binding.imgPro.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setAdWatchVisible(show: Boolean) {
        binding.adWatch.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows only the ad-watch badge; setDownloadProgress(-1) hides the progress ring.
     */
    fun resetState() {
        setAdWatchVisible(true)
        setDownloadVisible(false)
        setDownloadProgress(-1)
        setProVisible(false)
    }

    fun clearCorners() {
        binding.roundLayout.resetCorners()

    }

    fun setBottomColor(color: String) {
        binding.frontImage.setBackgroundColor(Color.parseColor(color))
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setColor(color: String) {
        binding.mask.setBackgroundColor(Color.parseColor(color))
        binding.frontImage.setBackgroundColor(Color.parseColor(color))
    }

    /**
     * Example: 45 shows the ring at 45 and hides the download and ad-watch badges; -1 or 100 hides
     * the ring and leaves the other badges as they were.
     */
    fun setDownloadProgress(progress: Int) {
        binding.circleProgress.progress = progress
        if (progress in 0..99) {
            setDownloadVisible(false)
            setAdWatchVisible(false)
            binding.circleProgress.setProgress(progress)
            binding.circleProgress.visibility = View.VISIBLE
        } else {
            binding.circleProgress.visibility = View.GONE
        }
    }

    fun setImageUri(uri: Uri) {
        // Resetting the hash to -1 makes pending applyFilter renders, whose images hash to another
        // value, report cancelled, so they cannot overwrite the image Glide loads.
        lastImageHash = -1
        com.bumptech.glide.Glide.with(context).load(uri).into(binding.rightImage)
    }

    fun setLeftCorner(corner: Float) {
        binding.roundLayout.setLeftCorner(corner)
    }

    fun setName(tabName: String) {
        binding.filterShowName.text = tabName
    }

    fun setNone(isNone: Boolean) {
        this.none = isNone
    }

    fun setRightCorner(corner: Float) {
        binding.roundLayout.setRightCorner(corner)
    }

    /**
     * Mask and icon visibility follow the selection; the icon image depends on the none flag as it
     * stands at the time of this call.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.mask.visibility = if (selected) View.VISIBLE else View.GONE
        if (none) {
            binding.maskIcon.setImageResource(R.drawable.ic_selected_none)
        } else {
            binding.maskIcon.setImageResource(R.drawable.ic_adjust_item)
        }
        binding.maskIcon.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /** Entry points of the state handler function references in editor.filter.binding. */
    companion object {
        /**
         * Each entry runs its handler directly and skips the state-type check in dispatchEffect.
         */
        @JvmStatic fun applyDownloaded(view: EditorFilterView, item: EffectItem) = view.DOWNLOADING_STATE_HANDLER(item)
        @JvmStatic fun applyReady(view: EditorFilterView, item: EffectItem) = view.NORMAL_STATE_HANDLER(item)
        @JvmStatic fun applyLocked(view: EditorFilterView, item: EffectItem) = view.PRO_LOCK_STATE_HANDLER(item)
        @JvmStatic fun applyIdle(view: EditorFilterView, item: EffectItem) = view.RV_LOCK_STATE_HANDLER(item)
        @JvmStatic fun applyUnlocked(view: EditorFilterView, item: EffectItem) = view.UN_DOWNLOAD_STATE_HANDLER(item)
    }

}
