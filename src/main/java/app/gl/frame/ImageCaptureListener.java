/*
 * Handles the result of a still capture and turns it into a filtered Bitmap. onCaptureSuccess
 * decodes the ImageProxy in one of two ways. For format 256 it decodes the first plane directly.
 * For NV21 or YUY2 it joins the three planes and goes through a JPEG round trip. The bitmap then
 * goes through a FilterRunner with the given FrameFilter, and the output is collected into a
 * one-element array. The outcome, a bitmap or a failure, is always delivered to the callback
 * through the executor. The base callback is always invoked last so the image gets closed.
 */
package app.gl.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.flurry.android.FlurryAgent;
import com.elmerio.photoeditor.camera.CameraHomeFragment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.internal.Intrinsics;

public class ImageCaptureListener extends ImageCapture.OnImageCapturedCallback {
    /**
     * Only its backFacing flag is read here, to build the BitmapGlSource.
     */
    public final CameraGlSource captureConfig;
    public final FrameFilter processor;
    public final Executor executor;
    public final CameraGlSource.FrameCallback callback;

    public ImageCaptureListener(CameraGlSource captureConfig, FrameFilter processor, Executor executor, CameraGlSource.FrameCallback callback) {
        this.captureConfig = captureConfig;
        this.processor = processor;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onError(ImageCaptureException imageCaptureException) {
        // Capture errors never touch the GL pipeline; they are only forwarded to the callback on
        // the executor.
        executor.execute(new CallbackRunnable(callback, imageCaptureException));
    }

    @Override
    public void onCaptureSuccess(ImageProxy image) {
        Bitmap capturedImage = null;
        Intrinsics.checkNotNullParameter(image, "image");
        try {
        // In this branch only plane 0 is read, and its bytes are handed to BitmapFactory as an
        // already encoded image.
        if (image.getFormat() == 256) {
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            Intrinsics.checkNotNullExpressionValue(plane, "image.planes[0]");
            ByteBuffer buffer = plane.getBuffer();
            Intrinsics.checkNotNullExpressionValue(buffer, "image.planes[0].buffer");
            // Rewinding reads the plane from its start, whatever position the buffer was left at.
            buffer.rewind();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            try {
                capturedImage = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError oomError) {
                String message = oomError.getMessage();
                if (message == null) {
                    message = "";
                }
                FlurryAgent.onError("createCaptureBitmap", message, oomError);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                capturedImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }

        } else if (image.getFormat() == ImageFormat.NV21 || image.getFormat() == ImageFormat.YUY2) {
            ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
            Intrinsics.checkNotNullExpressionValue(yPlane, "image.planes[0]");
            ByteBuffer yBuffer = yPlane.getBuffer();
            Intrinsics.checkNotNullExpressionValue(yBuffer, "image.planes[0].buffer");
            yBuffer.rewind();
            byte[] yData = new byte[yBuffer.remaining()];
            yBuffer.get(yData);

            ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
            Intrinsics.checkNotNullExpressionValue(uPlane, "image.planes[1]");
            ByteBuffer uBuffer = uPlane.getBuffer();
            Intrinsics.checkNotNullExpressionValue(uBuffer, "image.planes[1].buffer");
            uBuffer.rewind();
            byte[] uData = new byte[uBuffer.remaining()];
            uBuffer.get(uData);

            ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];
            Intrinsics.checkNotNullExpressionValue(vPlane, "image.planes[2]");
            ByteBuffer vBuffer = vPlane.getBuffer();
            Intrinsics.checkNotNullExpressionValue(vBuffer, "image.planes[2].buffer");
            vBuffer.rewind();
            byte[] vData = new byte[vBuffer.remaining()];
            vBuffer.get(vData);

            byte[] imgData = new byte[yData.length + uData.length + vData.length];
            System.arraycopy(yData, 0, imgData, 0, yData.length);
            System.arraycopy(uData, 0, imgData, yData.length, uData.length);
            System.arraycopy(vData, 0, imgData, yData.length + uData.length, vData.length);

            int[] strides = new int[]{
                    image.getPlanes()[0].getRowStride(),
                    image.getPlanes()[1].getRowStride(),
                    image.getPlanes()[2].getRowStride(),
            };
            YuvImage img = new YuvImage(imgData, image.getFormat(), image.getWidth(), image.getHeight(), strides);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compressing the whole frame to JPEG at quality 100 and decoding that gives a Bitmap
            // that the filter pipeline can take.
            img.compressToJpeg(new Rect(0, 0, img.getWidth(), img.getHeight()), 100, stream);
            capturedImage = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        }

        // The array gives the listener a slot to write into. results[0] is read as soon as run()
        // returns, so a bitmap only counts if it was stored during run().
        Bitmap[] results = new Bitmap[1];
        if (null != capturedImage) {
            new FilterRunner(
                    new BitmapGlSource(capturedImage, image.getImageInfo().getRotationDegrees(), captureConfig.backFacing),
                    processor,
                    new FrameToBitmapAdapter(new BitmapArrayListener(results))
            ).run();
        }

        // results[0] is still null when the format matched neither branch, decoding gave null, or
        // the pipeline stored no bitmap. All three cases end up as onCaptureFailed.
        if (results[0] == null) {
            // The callback is cast to the camera fragment's CaptureResultHandler, so it must be an
            // instance of that type.
            executor.execute(() -> {
                Exception exception = new Exception("capture failed with openGL");
                ((CameraHomeFragment.CaptureResultHandler) callback).onCaptureFailed(exception);
            });
        } else {
            executor.execute(() -> ((CameraHomeFragment.CaptureResultHandler) callback).onCaptured(results[0]));
        }

        } finally {
        // The base implementation closes the ImageProxy. Calling it in finally releases the
        // capture buffer even when decoding or filtering throws.
        super.onCaptureSuccess(image);
        }
    }
}
