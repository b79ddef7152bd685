// Stand-in for CameraX (androidx.camera:camera-core 1.0), which Maven Central does not serve at the
// needed version; the camera is a device. Only the members the app calls.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    default android.graphics.Rect getCropRect() {
        return new android.graphics.Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
