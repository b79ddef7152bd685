package app.editor.menu

import android.graphics.Bitmap
import app.bitmap.BitmapResultTarget
import app.dialog.unlock.DialogFragmentListener
import app.dialog.unlock.DialogShareUtils
import app.dialog.unlock.UnlockDialog
import app.editor.adapter.DefaultFilterItem
import app.editor.adapter.EmptyGlitchItem
import app.ui.luckyseven.LuckySevenDialog
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType

class UnlockState(effectItem: EffectItem) : EffectState(effectItem) {

    override fun startAction(activity: k.q.d.c) {
        // Default filters and empty glitch items skip the dialogs: they are applied when
        // downloaded, otherwise downloaded at once with force.
        if(item is DefaultFilterItem || item is EmptyGlitchItem) {
            // Unless overridden, isDownloaded reflects the flag captured when the item was built.
            if(item.isDownloaded()) {
                item.listener?.onClick(item)
            } else {
                prepareAndDownload(activity, true)
            }
            return;
        }

        val uri = item.previewUri
        i.d.a.e.d(activity)
            .b()
            .a(uri)
            .a_5(i.d.a.x.h_2().a(true))
            .a(BitmapResultTarget {
                // The dialog choice waits for the BitmapResultTarget callback; only the lucky
                // dialog uses the bitmap.
                if (DialogShareUtils.shouldShowLuckySevenAlert()) {
                    showLuckyDialog(activity, it)
                } else {
                    showUnlockDialog(activity)
                }
            })
        val downloadable = item.downloadable
        if(downloadable != null) {
            // Sent right after the chain is set up, before any dialog appears.
            i.f.d.q.e.b("effect_video_unlock_click", EffectUsage.buildStatParams(downloadable))
        }
    }

    fun showLuckyDialog(activity: k.q.d.c, bitmap: Bitmap) {
        // Requires a non-null downloadable.
        LuckySevenDialog.Factory.newInstance(bitmap, item.downloadable!!).apply {
            setListener(object : DialogFragmentListener {
                override fun onDownloadCompleted(downloadable: Downloadable) {
                    item.changeState()
                    // handleClick resolves the state again and runs its action with the same
                    // activity.
                    item.handleClick(activity)
                }

                // Both dialogs are always told they may not download.
                override fun canDownload(downloadable: Downloadable): Boolean {
                    return false
                }
            })
        }.show(activity.supportFragmentManager, "luckyDialog")
    }

    fun showUnlockDialog(activity: k.q.d.c) {
        UnlockDialog.newInstance(
            item.downloadable!!,
            item.previewUri,
            title = "",
            type = UnlockDialogType.DialogCenter
        ).apply {
            setListener(object : DialogFragmentListener {
                override fun onDownloadCompleted(downloadable: Downloadable) {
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
