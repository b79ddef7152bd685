package app.editor.menu

import app.billing.BillingRepository
import app.bitmap.BitmapResultTarget
import app.download.DownloadListener
import app.download.DownloadTracker
import com.elmerio.photoeditor.download.Downloadable

abstract class EffectState(@JvmField val item: EffectItem) {
    /**
     * Reports only for VIP users with a downloadable; Pro_Type is added when the item counts as
     * vip.
     */
    fun reportClick() {
        val isVip = BillingRepository.getInstance().vipOrSuperProLiveData.getValue() ?: false;
        if(isVip && item.downloadable != null) {
            val params = if(item.vip) {
                mapOf(
                    "Type" to item.downloadable.downloadType,
                    "Pro_Type" to item.downloadable.downloadType
                )
            } else {
                mapOf("Type" to item.downloadable.downloadType)
            }
            app.bitmap.EffectAnalytics.logEvent("Pro_Users_Effects_Click", params)
        }
    }

    abstract fun startAction(activity: androidx.fragment.app.FragmentActivity)

    /**
     * Returns false and does nothing without a downloadable. With force, the item is tracked and
     * its download starts at once; once it succeeds the item counts as downloaded and goes to its
     * listener, as a downloaded item's tap does. Otherwise it is only tracked, after the
     * BitmapResultTarget callback, so true means scheduled.
     */
    fun prepareAndDownload(activity: androidx.fragment.app.FragmentActivity, force: Boolean): Boolean {
        if(item.downloadable == null) return false
        if(force) {
            DownloadTracker.getInstance().addListener(item, item.downloadable)
            DownloadTracker.getInstance().addListener(object : DownloadListener {
                override fun onDownloadWillStart(downloadable: Downloadable?) {}
                override fun onDownloadProgressUpdate(downloadable: Downloadable?, progress: Int) {}
                override fun onDownloadFinish(downloadable: Downloadable?, success: Boolean) {
                    DownloadTracker.getInstance().removeListener(this)
                    if(success) {
                        item.downloaded = true
                        item.listener?.onClick(item)
                    }
                }
            }, item.downloadable)
            DownloadTracker.getInstance().download(item.downloadable)
        } else {
            com.bumptech.glide.Glide.with(activity)
                .asBitmap()
                .load(item.previewUri)
                .apply(com.bumptech.glide.request.RequestOptions().skipMemoryCache(true))
                .into(BitmapResultTarget {
                    DownloadTracker.getInstance().addListener(item, item.downloadable)
                })
        }
        return true
    }
}
