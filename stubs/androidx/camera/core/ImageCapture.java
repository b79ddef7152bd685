// Stand-in for CameraX (androidx.camera:camera-core 1.0), which Maven Central does not serve at the
// needed version; the camera is a device. Only the members the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Still capture. With no camera device here, a picture is one JPEG frame of the capture's
 * resolution in a plain mid grey.
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private int flashMode = FLASH_MODE_OFF;

    private ImageCapture(Size resolution) {
        super(resolution);
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        Bitmap frame = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        final int width = frame.getWidth();
        final int height = frame.getHeight();
        executor.execute(() -> callback.onCaptureSuccess(new ImageProxy() {
            @Override
            public int getFormat() {
                return ImageFormat.JPEG;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[]{new PlaneProxy() {
                    @Override
                    public ByteBuffer getBuffer() {
                        return buffer;
                    }

                    @Override
                    public int getRowStride() {
                        return 0;
                    }

                    @Override
                    public int getPixelStride() {
                        return 0;
                    }
                }};
            }

            @Override
            public ImageInfo getImageInfo() {
                return () -> 0;
            }

            @Override
            public void close() {
            }
        }));
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        private Size resolution;

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(resolution);
        }
    }
}
