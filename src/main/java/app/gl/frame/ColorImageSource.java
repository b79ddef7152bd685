/*
 * Supplies frames filled with one solid colour at a given size, using a SizedTexture built once
 * and rendered on every getFrame() call.
 */
package app.gl.frame;

import android.util.Size;

import app.gl.buffer.Vec4;

import kotlin.jvm.internal.Intrinsics;

public final class ColorImageSource implements FrameSource {
    public final BitmapTexture imageData;

    public ColorImageSource(Vec4 color, Size size) {
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(size, "size");
        // The texture is made once here, so getFrame() only renders it.
        this.imageData = new BitmapTexture.SizedTexture(color, size);
    }

    @Override
    public GLFramebuffer getFrame() {
        return this.imageData.render();
    }
}
