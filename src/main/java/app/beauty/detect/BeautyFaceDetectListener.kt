/*
 * Handles a face-detection result for the beauty editor fragment. It stores the result on the
 * fragment's view model, hides the forbid view, records whether any face was found and logs a scan
 * event timed from the fragment's startTime. It then stops the detect and alpha animators,
 * delaying the stop so the animations last at least one second after startTime.
 */
package app.beauty.detect

import android.os.Handler
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.bitmap.EffectAnalytics
import app.face.FaceDetectCallback
import app.face.FaceResultHolder
import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment

internal class BeautyFaceDetectListener(private val fragment: BeautyEditorFragment, private val handler: Handler) :
    FaceDetectCallback {
    override fun onFacesDetected(humanAction: FaceResultHolder) {
        fragment.viewModel.faceInfo = humanAction
        fragment.mBinding.forbidView.post {
            fragment.mBinding.forbidView.visibility = View.GONE
        }

        // Reads back the result stored just above; faceDetected is true only when it holds at
        // least one face.
        fragment.faceDetected = fragment.viewModel.faceInfo!!.faces.isNotEmpty()
        fragment.lastTime = System.currentTimeMillis()
        // The first successful scan is logged under a different key, and the flag is cleared so
        // every later scan is logged as not first.
        if (fragment.editorViewModel.isFirstDetect()) {
            EffectAnalytics.logEvent("beauty_face_scan_succeed", mapOf("time_first" to fragment.formatTimeRange(fragment.lastTime - fragment.startTime)))
            fragment.editorViewModel.setFirstDetect(false)
        } else {
            EffectAnalytics.logEvent("beauty_face_scan_succeed", mapOf("time_notfirst" to fragment.formatTimeRange(fragment.lastTime - fragment.startTime)))
        }
        // Keep the scan animations running for at least one second in total.
        if (fragment.lastTime - fragment.startTime < 1000) {
            // Waits out the rest of the second: a detection 300 ms after start posts the cancel
            // 700 ms later.
            handler.postDelayed({
                // launchWhenStarted defers the cancel until the fragment is at least started.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.detectAnimator.cancel()
                    fragment.alphaAnimator.cancel()
                }
            }, 1000 - fragment.lastTime + fragment.startTime)
        } else {
            fragment.lifecycleScope.launchWhenStarted {
                fragment.detectAnimator.cancel()
                fragment.alphaAnimator.cancel()
            }
        }
    }
}
