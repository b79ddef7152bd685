package app.editor.menu

import app.billing.BillingRepository
import app.bitmap.BitmapResultTarget
import app.download.DownloadTracker

sealed class EffectState(val item: EffectItem) {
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
            i.f.d.q.e.b("Pro_Users_Effects_Click", params)
        }
    }

    abstract fun startAction(activity: k.q.d.c)

    /**
     * Returns false and does nothing without a downloadable. With force, tracking starts at once;
     * otherwise it waits for the BitmapResultTarget callback, so true means scheduled.
     */
    fun prepareAndDownload(activity: k.q.d.c, force: Boolean): Boolean {
        if(item.downloadable == null) return false
        if(force) {
            DownloadTracker.getInstance().addListener(item, item.downloadable)
        } else {
            i.d.a.e.d(activity)
                .b()
                .a(item.previewUri)
                .a_5(i.d.a.x.h_2().a(true))
                .a(BitmapResultTarget {
                    DownloadTracker.getInstance().addListener(item, item.downloadable)
                })
        }
        return true
    }
}
