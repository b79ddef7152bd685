/*
 * Shows the rate-feedback dialog with the preview bitmap; the exception from a null bitmap, or any
 * other, goes to crash tracking instead of being thrown.
 */
package app.edit.save

import app.feedback.rate.RateFeedbackDialog
import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment
import com.microsoft.appcenter.crashes.Crashes

fun EditSaveFragment.showLuckySevenDialog() {
    try {
        val manager = childFragmentManager
        val bitmap = viewModel.previewBitmap!!
        RateFeedbackDialog.show(manager, bitmap)
    } catch (e: Exception) {
        Crashes.trackError(e)
    }
}
