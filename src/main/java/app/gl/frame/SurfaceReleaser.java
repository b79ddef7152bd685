package app.gl.frame;

import android.view.Surface;

import k.k.l.a;

/**
 * Releases the surface once accept is called. The value passed to accept is ignored.
 */
public final class SurfaceReleaser implements a {
    private final Surface surface;

    @Override
    public final void accept(Object result) {
        this.surface.release();
    }

    public SurfaceReleaser(Surface surface) {
        super();
        this.surface = surface;
    }
}
