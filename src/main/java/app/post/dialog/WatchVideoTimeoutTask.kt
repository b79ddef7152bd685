/*
 * Runs 10 s after a video click that showed no ad, and reports failure once resumed unless an ad
 * has started since.
 */
package app.post.dialog

import androidx.lifecycle.lifecycleScope

class WatchVideoTimeoutTask(
    private val dialog: PostEnergyDialog,
    private val item: PostEnergyDialog.PostEnergyItem
) :
    Runnable {
    override fun run() {
        if (dialog.adShowing) {
            return
        }

        dialog.lifecycleScope.launchWhenResumed {
            dialog.onWatchVideoFailed(item)
        }
    }
}
