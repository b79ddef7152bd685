/*
 * Reports a detection outcome through the CutoutController's listener: a no-internet message to
 * onFail when the network check fails, otherwise the input bitmap to onSuccess after a
 * three-second delay on the Default dispatcher.
 */
package app.cutout.edit

import android.graphics.Bitmap
import android.util.Log
import app.bitmap.getStringRes
import app.download.DownloadTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import photoeditor.collage.maker.photo.editor.R

class MockDetectPortraitCoroutine(
    private val bitmap: Bitmap,
    private val detector: CutoutController,
    private val shouldDetect: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Started before the network check, so the delay runs alongside it; the failure branch
        // never awaits it.
        val defer = scope.async(Dispatchers.Default) {
            delay(3000)
            bitmap
        }
        if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
            detector.listener?.onFail(getStringRes(R.string.community_toast_no_internet))
        } else {
            detector.listener?.onSuccess(defer.await())
        }
        Log.d("CutoutDetectPortraitMan", "mockDetectPortrait: ")
        // Cleared after either callback so internalDetectPortrait accepts the next request.
        detector.processing = false
    }

    /** Runs this on the main thread; the Java detector has no coroutine scope of its own. */
    fun launch() = CoroutineScope(Dispatchers.Main).launch { invoke(this) }

}
