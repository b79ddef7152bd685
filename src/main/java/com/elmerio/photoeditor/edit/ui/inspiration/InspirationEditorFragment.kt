package com.elmerio.photoeditor.edit.ui.inspiration

import app.analytics.AnalyticsLogger
import app.bitmap.DialogHelper
import app.dialog.unlock.DownloadCallback
import app.dialog.unlock.DownloadState
import app.download.DownloadTracker
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.download.EffectDownloadable
import com.elmerio.photoeditor.edit.bean.TemplateInfo

class UnlockDownloadListener(
    private val effectDownloadable: EffectDownloadable,
    private val fragment: InspirationEditorFragment
) : DownloadCallback {
    /**
     * Every call here is logged as an unlock failure. The no-internet alert shows only when the
     * state is not Idle and no network is reported.
     */
    override fun onDownloadProgress(downloadable: Downloadable, state: DownloadState) {
        if (state == DownloadState.Idle || DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            AnalyticsLogger.logEvent("reward_video_template_unlock_failed", mapOf(Pair("reason", "other")))
        } else {
            DialogHelper.showNoInternetAlert(fragment.context, null)
            AnalyticsLogger.logEvent("reward_video_template_unlock_failed", mapOf(Pair("reason", "no_internet")))
        }
    }

    override fun onDownloadStarted(downloadable: Downloadable) {
        // Clears the loading state before the item is redrawn.
        fragment.viewModel.loadingState().value = false
        val position = fragment.viewModel.positionOf(effectDownloadable.getElementName())
        // The "state" payload lets the adapter rebind only part of the item.
        fragment.effectAdapter.notifyItemChanged(position, "state")
        // The success event is logged only for TemplateInfo items.
        if (effectDownloadable is TemplateInfo) {
            val from = effectDownloadable.getTemplateType().value
            AnalyticsLogger.logEvent("reward_video_template_unlock_succeed", mapOf(Pair("from", from)))
        }
    }
}
