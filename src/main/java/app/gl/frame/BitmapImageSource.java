/*
 * Wraps a bitmap as a frame source: each getFrame() call renders the bitmap through a
 * BitmapTexture built once in the constructor, and detect() runs face detection on the same bitmap
 * once, then caches the result.
 */
package app.gl.frame;

import android.graphics.Bitmap;

import app.face.FaceResultHolder;
import com.elmerio.photoeditor.facedetect.ILFaceDetector;

public class BitmapImageSource implements FrameSource, FaceDetectable {
    public final BitmapTexture imageData;
    public final Bitmap bitmap;

    public BitmapImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imageData = BitmapTexture.wrap(bitmap);
    }

    @Override
    public GLFramebuffer getFrame() {
        return imageData.render();
    }

    /**
     * Stays null until the first detect() call, which fills it in.
     */
    public FaceResultHolder faceDetection;

    @Override
    public FaceResultHolder detect() {
        // Detection runs only while no result is stored, so later calls return the same holder
        // without scanning the bitmap again.
        if (null == faceDetection) {
            faceDetection = ILFaceDetector.INSTANCE.detectFaces(bitmap);
        }
        return faceDetection;
    }

}
