package app.gl.frame;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Size;

import app.gl.buffer.Vec4;

/**
 * A bitmap uploaded to a GL texture on first use. render() hands the texture on as a frame that
 * is not pooled, so drawing it does not recycle it.
 */
public class BitmapTexture {
    public Bitmap bitmap;
    public GLFramebuffer framebuffer;

    public BitmapTexture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Wraps a framebuffer that already holds the pixels; it is kept out of the pool from now on.
     */
    public BitmapTexture(GLFramebuffer.TextureFramebuffer framebuffer) {
        if (framebuffer instanceof GLFramebuffer.GLFramebufferImpl) {
            ((GLFramebuffer.GLFramebufferImpl) framebuffer).owner.detach((GLFramebuffer.GLFramebufferImpl) framebuffer);
        }
        this.framebuffer = framebuffer;
    }

    public static BitmapTexture wrap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapTexture(bitmap);
    }

    public int getWidth() {
        return framebuffer != null ? framebuffer.getWidth() : bitmap.getWidth();
    }

    public int getHeight() {
        return framebuffer != null ? framebuffer.getHeight() : bitmap.getHeight();
    }

    /**
     * Must run on the GL thread.
     */
    public GLFramebuffer render() {
        if (framebuffer == null) {
            framebuffer = new UploadedTexture(bitmap);
        }
        return framebuffer;
    }

    /**
     * Deletes the texture.
     */
    public void recycle() {
        if (framebuffer instanceof GLFramebuffer.TextureFramebuffer) {
            ((GLFramebuffer.TextureFramebuffer) framebuffer).delete();
        }
        framebuffer = null;
    }

    /**
     * The texture of a bitmap.
     */
    public static final class UploadedTexture extends GLFramebuffer.TextureFramebuffer {
        public UploadedTexture(Bitmap bitmap) {
            super(bitmap.getWidth(), bitmap.getHeight());
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        @Override public void recycle() {
        }

        @Override public boolean isRecyclable() {
            return false;
        }

        @Override public GLFramebuffer copy() {
            return this;
        }
    }

    /**
     * A texture of one color at a fixed size.
     */
    public static final class SizedTexture extends BitmapTexture {
        public final Vec4 color;
        public final Size size;

        public SizedTexture(Vec4 color, Size size) {
            super((Bitmap) null);
            this.color = color;
            this.size = size;
        }

        @Override public int getWidth() {
            return size.getWidth();
        }

        @Override public int getHeight() {
            return size.getHeight();
        }

        @Override public GLFramebuffer render() {
            if (framebuffer == null) {
                GLFramebuffer.GLFramebufferImpl cleared =
                        GLContextManager.current().obtainCleared(size.getWidth(), size.getHeight(), color);
                cleared.owner.detach(cleared);
                framebuffer = cleared;
            }
            return framebuffer;
        }
    }

    /**
     * A texture its owner deletes with recycle() when it is replaced.
     */
    public static final class RecyclableTexture extends BitmapTexture {
        public RecyclableTexture(Bitmap bitmap) {
            super(bitmap);
        }

        public RecyclableTexture(GLFramebuffer.TextureFramebuffer framebuffer) {
            super(framebuffer);
        }

        public static RecyclableTexture wrapFramebuffer(GLFramebuffer.TextureFramebuffer framebuffer) {
            return new RecyclableTexture(framebuffer);
        }
    }
}
