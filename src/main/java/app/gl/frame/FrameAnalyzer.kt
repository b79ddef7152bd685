/*
 * Receives camera frames and stores each YUV frame on the listener's owner, marking it ready and
 * closing the frame it replaces. Frames in any other format, or any frame that arrives while no
 * listener is set, are closed immediately.
 */
package app.gl.frame

import android.util.Log
import com.elmerio.photoeditor.facedetect.ILFaceDetector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class FrameAnalyzer : ImageAnalysis.Analyzer {
    @JvmField
    var listener: FrameListener? = null

    init {
        // Accesses the shared face detector instance.
        ILFaceDetector
    }

    override fun analyze(image: ImageProxy) {
        if (listener == null) {
            image.close()
            return
        }
        // 35 is ImageFormat.YUV_420_888, 256 is ImageFormat.JPEG.
        val format = image.getFormat()
        if (format != 35) {
            if (format != 256) {
                image.close()
                return
            }
            Log.d("imageformat", "jpge")
            image.close()
        } else {
            // The listener must be a CameraGlSource.Listener or this cast throws; the stored image
            // stays open until the next frame replaces it.
            val cameraGlSource = (listener ?: return) as CameraGlSource.Listener
            cameraGlSource.owner.image?.close()
            val owner = cameraGlSource.owner
            owner.image = image
            owner.imageReady = true
        }
    }

    interface FrameListener
}
