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

import k.e.b.b1;
import k.e.b.e2;
import k.e.b.g2;
import k.e.b.y1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a captured camera image into a Bitmap and runs it through the filter on the GL path. It
 * then delivers the result or a failure through the executor.
 */
public class ImageCaptureListener extends y1.h_2 {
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
    public void a(e2 imageCaptureException) {
        // Capture errors are forwarded on the executor, and no image is involved.
        executor.execute(new CallbackRunnable(callback, imageCaptureException));
    }

    @Override
    public void a(g2 image) {
        Bitmap capturedImage = null;
        Intrinsics.checkNotNullParameter(image, "image");
        // Single-plane path: the whole first plane is handed to BitmapFactory.
        if (image.getFormat() == 256) {
            g2.a plane = image.getPlanes()[0];
            Intrinsics.checkNotNullExpressionValue(plane, "image.planes[0]");
            ByteBuffer buffer = ((b1.a) plane).a();
            Intrinsics.checkNotNullExpressionValue(buffer, "image.planes[0].buffer");
            // Rewinds so the copy starts at position 0 even if the buffer was read before.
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
                // On OutOfMemoryError the decode is retried once at half width and height
                // (inSampleSize 2, a quarter of the pixels). A second OutOfMemoryError propagates.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                capturedImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }

        } else if (image.getFormat() == ImageFormat.NV21 || image.getFormat() == ImageFormat.YUY2) {
            g2.a yPlane = image.getPlanes()[0];
            Intrinsics.checkNotNullExpressionValue(yPlane, "image.planes[0]");
            ByteBuffer yBuffer = ((b1.a) yPlane).a();
            Intrinsics.checkNotNullExpressionValue(yBuffer, "image.planes[0].buffer");
            yBuffer.rewind();
            byte[] yData = new byte[yBuffer.remaining()];
            yBuffer.get(yData);

            g2.a uPlane = image.getPlanes()[1];
            Intrinsics.checkNotNullExpressionValue(uPlane, "image.planes[1]");
            ByteBuffer uBuffer = ((b1.a) uPlane).a();
            Intrinsics.checkNotNullExpressionValue(uBuffer, "image.planes[1].buffer");
            uBuffer.rewind();
            byte[] uData = new byte[uBuffer.remaining()];
            uBuffer.get(uData);

            g2.a vPlane = image.getPlanes()[2];
            Intrinsics.checkNotNullExpressionValue(vPlane, "image.planes[2]");
            ByteBuffer vBuffer = ((b1.a) vPlane).a();
            Intrinsics.checkNotNullExpressionValue(vBuffer, "image.planes[2].buffer");
            vBuffer.rewind();
            byte[] vData = new byte[vBuffer.remaining()];
            vBuffer.get(vData);

            // Planes are joined in Y, U, V order, and each plane's row stride is passed to
            // YuvImage. A JPEG round trip at quality 100 is how this path gets a Bitmap.
            byte[] imgData = new byte[yData.length + uData.length + vData.length];
            System.arraycopy(yData, 0, imgData, 0, yData.length);
            System.arraycopy(uData, 0, imgData, yData.length, uData.length);
            System.arraycopy(vData, 0, imgData, yData.length + uData.length, vData.length);

            int[] strides = new int[]{
                    ((b1.a) image.getPlanes()[0]).b(),
                    ((b1.a) image.getPlanes()[1]).b(),
                    ((b1.a) image.getPlanes()[2]).b(),
            };
            YuvImage img = new YuvImage(imgData, image.getFormat(), image.getWidth(), image.getHeight(), strides);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            img.compressToJpeg(new Rect(0, 0, img.getWidth(), img.getHeight()), 100, stream);
            capturedImage = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        }

        // results[0] is read right after run() returns. A null there, whether from a failed or
        // unsupported decode or a filter run that produced nothing, is reported as a capture
        // failure.
        Bitmap[] results = new Bitmap[1];
        if (null != capturedImage) {
            new FilterRunner(
                    new BitmapGlSource(capturedImage, image.k().c(), captureConfig.backFacing),
                    processor,
                    new FrameToBitmapAdapter(new BitmapArrayListener(results))
            ).run();
        }

        if (results[0] == null) {
            executor.execute(() -> {
                Exception exception = new Exception("capture failed with openGL");
                ((CameraHomeFragment.CaptureResultHandler) callback).onCaptureFailed(exception);
            });
        } else {
            executor.execute(() -> ((CameraHomeFragment.CaptureResultHandler) callback).onCaptured(results[0]));
        }

        // Called last, after every plane buffer has been copied out.
        super.a(image);
    }
}
