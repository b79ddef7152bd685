package app.editor.menu

import android.annotation.SuppressLint
import app.bitmap.BitmapResultTarget
import app.download.DownloadTracker
import com.elmerio.photoeditor.download.MultiEffectDownloadable

class DownloadState(effect: EffectItem) : EffectState(effect) {
    @SuppressLint("CheckResult")
    override fun startAction(activity: k.q.d.c) {
        val downloadable = item.downloadable
        if(downloadable != null) {
            reportClick();
            // Only the Free and Video tiers send a download event; other tiers send none.
            val tier = EffectUsage.getTier(downloadable)
            if(tier == Tier.Free) {
                i.f.d.q.e.b("effect_free_download", EffectUsage.buildStatParams(downloadable));
            } else if(tier == Tier.Video) {
                i.f.d.q.e.b("effect_video_download", EffectUsage.buildStatParams(downloadable));
            }
            val item = item
            // Multi-effect downloadables start their own download from the item; single ones are
            // tracked before the tracker's download call. Both wait for the BitmapResultTarget
            // callback.
            if(downloadable is MultiEffectDownloadable) {
                i.d.a.e.d(activity)
                    .b()
                    .a(item.previewUri)
                    .a_5(i.d.a.x.h_2().a(true))
                    .a(BitmapResultTarget {
                        downloadable.startDownload(item)
                    })
            } else {
                i.d.a.e.d(activity)
                    .b()
                    .a(item.previewUri)
                    .a_5(i.d.a.x.h_2().a(true))
                    .a(BitmapResultTarget {
                        DownloadTracker.getInstance().addListener(item, downloadable)
                        DownloadTracker.getInstance().download(downloadable)
                    })
            }
        }
    }
}
