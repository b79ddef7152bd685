package app.gl.frame;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A texture that filters read from and draw into. Framebuffers from GLContextManager are pooled:
 * copy() takes one more reference and recycle() gives one back; the last one returns it to the pool.
 */
public abstract class GLFramebuffer {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getTextureId();

    public abstract int getFramebufferId();

    public abstract void recycle();

    public abstract boolean isRecyclable();

    public abstract GLFramebuffer copy();

    /**
     * Reads the pixels back with glReadPixels; must run on the GL thread.
     */
    public Bitmap getBitmap() {
        int width = getWidth();
        int height = getHeight();
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFramebufferId());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels.position(0);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    /**
     * A texture with the framebuffer object that draws into it.
     */
    public abstract static class TextureFramebuffer extends GLFramebuffer {
        public final int width;
        public final int height;
        public int textureId;
        public int framebufferId;

        public TextureFramebuffer(int width, int height) {
            this.width = width;
            this.height = height;
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
            setTextureParameters();
            GLES20.glGenFramebuffers(1, ids, 0);
            framebufferId = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    textureId, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GlException.checkGlError("OpenGL occurs error while creating framebuffer");
        }

        public static void setTextureParameters() {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        @Override public int getWidth() {
            return width;
        }

        @Override public int getHeight() {
            return height;
        }

        @Override public int getTextureId() {
            return textureId;
        }

        @Override public int getFramebufferId() {
            return framebufferId;
        }

        /**
         * Deletes the texture and the framebuffer object.
         */
        public void delete() {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            textureId = 0;
            framebufferId = 0;
        }
    }

    /**
     * A framebuffer that a filter draws its output into.
     */
    public abstract static class FrameOutput extends TextureFramebuffer {
        public FrameOutput(int width, int height) {
            super(width, height);
        }
    }

    /**
     * A pooled framebuffer of a GLContextManager, counted by references.
     */
    public static class GLFramebufferImpl extends FrameOutput {
        public final GLContextManager owner;
        public int references = 1;
        /**
         * False once taken out of the pool (e.g. kept by a RecyclableTexture across frames).
         */
        public boolean recyclable = true;

        public GLFramebufferImpl(GLContextManager owner, int width, int height) {
            super(width, height);
            this.owner = owner;
        }

        @Override public void recycle() {
            if (!recyclable) {
                return;
            }
            references--;
            if (references <= 0) {
                owner.release(this);
            }
        }

        @Override public boolean isRecyclable() {
            return recyclable;
        }

        @Override public GLFramebuffer copy() {
            if (recyclable) {
                references++;
            }
            return this;
        }
    }
}
