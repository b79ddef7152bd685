/*
 * Passes download callbacks to the template screen. A finished download hands the TemplateInfo to
 * the view model for parsing. A failed download marks loading as failed, logs the event and shows
 * a dialog whose confirm closes the activity. Progress updates go into loadProgress, capped at 90.
 */
package app.template.ui2

import app.analytics.AnalyticsLogger
import app.bitmap.DialogHelper
import app.download.DownloadListener
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment

class TemplateDownloadListener(private val fragment: TemplateHomeFragment) : DownloadListener {

    override fun onDownloadFinish(
        downloadable: Downloadable?,
        success: Boolean
    ) {
        if (success) {
            // The cast expects every successful download reported here to be a TemplateInfo, and a
            // null or different Downloadable throws.
            val templateInfo = downloadable as TemplateInfo
            fragment.viewModel.loadTemplateResource(templateInfo)

        } else {
            // -1 is never 100, so readyState goes false and observers can tell failure apart from
            // progress.
            fragment.viewModel.loadProgress.value = -1
            val failTime = fragment.getTemplateTimeCode()
            val status =
                    if (fragment.isDownloading) "download+load"
                    else "load"
            val from = fragment.from
            AnalyticsLogger.logEvent(
                "template_load_result", mapOf(
                    "result" to "fail",
                    "reason" to "net_error",
                    "fail_time" to failTime,
                    "status" to status,
                    "from" to from
                )
            )
            DialogHelper.showNoInternetConfirm(fragment.context) {
                fragment.activity?.finish()
            }
        }
    }

    override fun onDownloadProgressUpdate(
        downloadable: Downloadable?,
        downloadProgress: Int
    ) {
        val value = fragment.viewModel.loadProgress.value
        // Writes only when the value changes, and ignores all updates once 90 is stored: a report
        // of 95 stores 90 and a later 100 leaves it at 90, so only the view model's parse can
        // reach 100.
        if (value == null || value != downloadProgress) {
            val value1 = fragment.viewModel.loadProgress.value
            if (value1 == null || value1 != 90) {
                if (downloadProgress >= 90) {
                    fragment.viewModel.loadProgress.value = 90
                } else {
                    fragment.viewModel.loadProgress.value = downloadProgress
                }
            }
        }
    }

    override fun onDownloadWillStart(downloadable: Downloadable?) {
    }
}
