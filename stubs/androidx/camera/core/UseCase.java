// Stand-in for CameraX (androidx.camera:camera-core 1.0), which Maven Central does not serve at the
// needed version; the camera is a device. Only the members the app calls.
package androidx.camera.core;

import android.util.Size;

/** A use of the camera bound to a lifecycle: preview, capture or analysis. */
public abstract class UseCase {
    final Size resolution;

    UseCase(Size resolution) {
        this.resolution = resolution == null ? new Size(640, 480) : resolution;
    }
}
