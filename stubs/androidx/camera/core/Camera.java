// Stand-in for CameraX (androidx.camera:camera-core 1.0), which Maven Central does not serve at the
// needed version; the camera is a device. Only the members the app calls.
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();
}
