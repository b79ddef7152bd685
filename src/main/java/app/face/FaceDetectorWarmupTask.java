/*
 * Shared stateless Runnable that, when run, releases the detector held by ILFaceDetector.INSTANCE.
 */
package app.face;

import com.elmerio.photoeditor.facedetect.ILFaceDetector;

public final class FaceDetectorWarmupTask implements Runnable {
    public static final FaceDetectorWarmupTask INSTANCE = new FaceDetectorWarmupTask();

    @Override
    public final void run() {
        ILFaceDetector.INSTANCE.releaseDetector();
    }
}
