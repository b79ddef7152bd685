/*
 * Releases the given Surface when CameraX reports the outcome of a surface request, whatever that
 * outcome is, since accept ignores it.
 */
package app.gl.frame;

import android.view.Surface;

import androidx.core.util.Consumer;
import androidx.camera.core.SurfaceRequest;

public final class SurfaceReleaser implements Consumer<SurfaceRequest.Result> {
    private final Surface surface;

    @Override
    public final void accept(SurfaceRequest.Result result) {
        this.surface.release();
    }

    public SurfaceReleaser(Surface surface) {
        super();
        this.surface = surface;
    }
}
