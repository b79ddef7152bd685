package app.dialog.unlock

import ad.manager.DefaultBannerAdListener
import android.view.ViewGroup
import app.base2.ResourceIds
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.controller.AdManager

/** The download dialog's ad: once its ad has loaded, it is shown in the dialog's ad frame. */
class ConsentProvider(private val fragment: DownloadDialogFragment) : DefaultBannerAdListener() {
    override fun onAdLoaded(adPlacement: AdPlacement?) {
        val container = fragment.view?.findViewById<ViewGroup>(ResourceIds.download_dialog_ad_layout) ?: return
        if (adPlacement != null && fragment.isAdded) {
            AdManager.showAdChance(fragment, adPlacement.chanceName, container)
        }
    }
}
