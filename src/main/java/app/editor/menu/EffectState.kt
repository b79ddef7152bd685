package app.editor.menu

import app.billing.BillingRepository
import app.bitmap.BitmapResultTarget
import app.download.DownloadTracker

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
     * Returns false and does nothing without a downloadable. With force, tracking starts at once;
     * otherwise it waits for the BitmapResultTarget callback, so true means scheduled.
     */
    fun prepareAndDownload(activity: androidx.fragment.app.FragmentActivity, force: Boolean): Boolean {
        if(item.downloadable == null) return false
        if(force) {
            DownloadTracker.getInstance().addListener(item, item.downloadable)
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
