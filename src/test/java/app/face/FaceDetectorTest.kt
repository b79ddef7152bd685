package app.face

import android.graphics.Bitmap
import app.gl.frame.BitmapImageSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Face detection for beauty: requests for one picture share one detection, and each gets its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FaceFound::class])
class FaceDetectorTest {

    @Test
    fun twoRequestsForOnePictureShareOneDetectionAndGetOneAnswerEach() {
        faceModelInPlace()
        val detector = FaceDetector()
        val picture = BitmapImageSource(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
        val answers = mutableListOf<FaceResultHolder>()
        val done = CountDownLatch(2)
        val callback = object : FaceDetectCallback {
            override fun onFacesDetected(faceResultHolder: FaceResultHolder) {
                answers += faceResultHolder; done.countDown()
            }
        }
        // Held back until both requests are queued, so the second joins the first.
        detector.handler.post { Thread.sleep(200) }
        detector.detectAsync(picture, callback)
        detector.detectAsync(picture, callback)
        assertEquals(1, detector.listeners.size)
        done.await(5, TimeUnit.SECONDS)
        assertEquals(2, answers.size)
        assertEquals(0, detector.listeners.size)
    }
}
