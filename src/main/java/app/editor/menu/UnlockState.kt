/*
 * Runs the unlock step for an effect item. Default filter and empty glitch items skip any dialog:
 * they open at once if downloaded, and otherwise a forced download opens them once it succeeds.
 * Other items load the preview with Glide, then show either the lucky-seven dialog or the unlock
 * dialog. When either dialog reports a completed download, the item re-resolves its state and
 * handles the click again, so the new state's action runs.
 */
package app.editor.menu

import android.graphics.Bitmap
import app.bitmap.BitmapResultTarget
import app.dialog.unlock.DownloadListener as DialogFragmentListener
import app.dialog.unlock.DialogShareUtils
import app.dialog.unlock.UnlockDialog
import app.editor.adapter.DefaultFilterItem
import app.editor.adapter.EmptyGlitchItem
import app.ui.luckyseven.LuckySevenDialog
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType

class UnlockState(effectItem: EffectItem) : EffectState(effectItem) {

    override fun startAction(activity: androidx.fragment.app.FragmentActivity) {
        if(item is DefaultFilterItem || item is EmptyGlitchItem) {
            if(item.isDownloaded()) {
                item.listener?.onClick(item)
            } else {
                prepareAndDownload(activity, true)
            }
            // Returning here means these items log no unlock event.
            return;
        }

        val uri = item.previewUri
        com.bumptech.glide.Glide.with(activity)
            .asBitmap()
            .load(uri)
            .apply(com.bumptech.glide.request.RequestOptions().skipMemoryCache(true))
            .into(BitmapResultTarget {
                if (DialogShareUtils.shouldShowLuckySevenAlert()) {
                    showLuckyDialog(activity, it as Bitmap)
                } else {
                    showUnlockDialog(activity)
                }
            })
        val downloadable = item.downloadable
        if(downloadable != null) {
            // The event is logged as soon as the preview request is made, before any dialog shows.
            app.bitmap.EffectAnalytics.logEvent("effect_video_unlock_click", EffectUsage.INSTANCE.buildStatParams(downloadable))
        }
    }

    fun showLuckyDialog(activity: androidx.fragment.app.FragmentActivity, bitmap: Bitmap) {
        // The item must have a downloadable here, or the !! throws.
        LuckySevenDialog.Factory.newInstance(bitmap, item.downloadable!!).apply {
            listener = (object : DialogFragmentListener {
                override fun onDownloadCompleted(downloadable: Downloadable) {
                    item.changeState()
                    item.handleClick(activity)
                }

                override fun canDownload(downloadable: Downloadable): Boolean {
                    return false
                }
            })
        }.show(activity.supportFragmentManager, "luckyDialog")
    }

    fun showUnlockDialog(activity: androidx.fragment.app.FragmentActivity) {
        UnlockDialog.newInstance(
            item.downloadable!!,
            item.previewUri,
            infoText = "",
            dialogType = UnlockDialogType.DialogCenter
        ).apply {
            setListener(object : DialogFragmentListener {
                override fun onDownloadCompleted(downloadable: Downloadable) {
                    // changeState runs first, so the state has caught up before handleClick, which
                    // resolves the state again itself.
                    item.changeState()
                    item.handleClick(activity)
                }

                override fun canDownload(downloadable: Downloadable): Boolean {
                    return false
                }
            })
        }.show(activity.supportFragmentManager, "unlock")
    }
}
