/*
 * Starts the download for an effect item that has not begun one. It reports the click and logs a
 * download event for the free or video tier. It then loads the preview with Glide and begins the
 * download only inside the BitmapResultTarget callback. Multi-effect downloadables start
 * themselves with the item; the others are registered with DownloadTracker first, so the item
 * hears the start.
 */
package app.editor.menu

import android.annotation.SuppressLint
import app.bitmap.BitmapResultTarget
import app.download.DownloadTracker
import com.elmerio.photoeditor.download.MultiEffectDownloadable

class DownloadState(effect: EffectItem) : EffectState(effect) {
    @SuppressLint("CheckResult")
    override fun startAction(activity: androidx.fragment.app.FragmentActivity) {
        val downloadable = item.downloadable
        // With no downloadable nothing happens, not even the click report.
        if(downloadable != null) {
            reportClick();
            val tier = EffectUsage.INSTANCE.getTier(downloadable)
            if(tier == Tier.Free) {
                app.bitmap.EffectAnalytics.logEvent("effect_free_download", EffectUsage.INSTANCE.buildStatParams(downloadable));
            } else if(tier == Tier.Video) {
                app.bitmap.EffectAnalytics.logEvent("effect_video_download", EffectUsage.INSTANCE.buildStatParams(downloadable));
            }
            val item = item
            if(downloadable is MultiEffectDownloadable) {
                com.bumptech.glide.Glide.with(activity)
                    .asBitmap()
                    .load(item.previewUri)
                    .apply(com.bumptech.glide.request.RequestOptions().skipMemoryCache(true))
                    .into(BitmapResultTarget {
                        downloadable.startDownload(item)
                    })
            } else {
                com.bumptech.glide.Glide.with(activity)
                    .asBitmap()
                    .load(item.previewUri)
                    .apply(com.bumptech.glide.request.RequestOptions().skipMemoryCache(true))
                    .into(BitmapResultTarget {
                        // The listener is added before download, so the item's onDownloadWillStart
                        // sees the start and re-resolves its state.
                        DownloadTracker.getInstance().addListener(item, downloadable)
                        DownloadTracker.getInstance().download(downloadable)
                    })
            }
        }
    }
}
