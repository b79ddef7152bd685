// Stand-in for CameraX (androidx.camera:camera-core 1.0), which Maven Central does not serve at the
// needed version; the camera is a device. Only the members the app calls.
package androidx.camera.core;

import android.util.Size;

/** The preview stream; this stand-in's camera sends no frames to the surface it is given. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview(Size resolution) {
        super(resolution);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(resolution));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        private Size resolution;

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(resolution);
        }
    }
}
