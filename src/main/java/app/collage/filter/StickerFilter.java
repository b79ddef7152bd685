/*
 * Composites a sticker bitmap onto an incoming frame as a textured quad. updateVertices turns four
 * corners into a six-vertex triangle fan around their center and stores it as the position
 * uniform. filter then draws that fan with premultiplied-alpha blending. Without a mask it draws
 * straight onto the frame; with a mask it draws into a scratch framebuffer, which maskProgram
 * blends onto the frame through the mask. The static helpers rescale corner arrays given in
 * pixels, either to fractions of a board size or through ElementDataProvider.
 */
package app.collage.filter;

import android.opengl.GLES20;

import app.collage.filter.PassThroughFilter;
import app.collage.filter.TextureFilter;
import app.gl.frame.BitmapTexture;
import app.gl.frame.FrameFilter;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Draws a sticker bitmap onto a quad, optionally through a mask
 */

public final class StickerFilter extends TextureFilter {

    /**
     * Second pass, used only when maskBitmap is set; it shares the vertex shader and reads the
     * pre-rendered sticker together with maskTexture.
     */
    public final ShaderProgram maskProgram;
    public BitmapTexture maskBitmap;

    /**
     * Fan layout: slots 0-1 hold the center, then five corners follow as x,y pairs, the last
     * repeating the first so the fan closes; it starts as a unit square centered on the origin.
     */
    public final float[] stickerVertices;
    public final float[] stickerTexCoords;

    public BitmapTexture stickerBitmap;
    /**
     * Optional effect run on the rendered sticker bitmap before it is sampled; when null the
     * bitmap is sampled directly.
     */
    public FrameFilter stickerEffect;

    public StickerFilter() {
        super(R.raw.single_input_v, R.raw.sticker_f);
        this.maskProgram = new ShaderProgram(R.raw.single_input_v,
                R.raw.template_sticker_mask_f);
        this.stickerVertices = new float[] {
                0.0F, 0.0F,
                -0.5F, -0.5F,
                0.5F, -0.5F,
                0.5F, 0.5F,
                -0.5F, 0.5F,
                -0.5F, -0.5F
        };
        // Paired one-to-one with stickerVertices: the center gets (0.5, 0.5), then left-bottom,
        // right-bottom, right-top, left-top and left-bottom again, with v = 0 at the top edge.
        this.stickerTexCoords = new float[] {
                0.5F, 0.5F,
                0 , 1,
                1, 1,
                1, 0,
                0, 0,
                0, 1
        };

        // config uniforms
        setAlpha(1.0F);
        program.uniforms.put("inputTextureCoordinate", this.stickerTexCoords);

    }

    /**
     * Slot of the left-top x in updateVertices' input; the static block sets it to 0.
     */
    public static final int firstIndex;

    // Slots of a quad in updateVertices' input: x,y pairs of left-top, right-top, right-bottom and
    // left-bottom, the order in which the shapes hand their corners over.
    public static final int leftTopX = 0, leftTopY = 1, rightTopX = 2, rightTopY = 3,
            rightBottomX = 4, rightBottomY = 5, leftBottomX = 6, leftBottomY = 7;
    /**
     * Aliases for the same slots: indexZero is left-bottom, indexOne left-top, indexTwo right-top
     * and indexThree right-bottom.
     */
    public static final int indexOne = leftTopX, indexOneY = leftTopY, indexTwo = rightTopX,
            indexTwoY = rightTopY, indexThree = rightBottomX, indexThreeY = rightBottomY,
            indexZero = leftBottomX, indexZeroY = leftBottomY;
    public static final StickerFilter.Helper helper = new Helper();

    public static int topLeftXIndex() { return leftTopX; }
    public static int topLeftYIndex() { return leftTopY; }
    public static int topRightXIndex() { return rightTopX; }
    public static int topRightYIndex() { return rightTopY; }
    public static int bottomRightXIndex() { return rightBottomX; }
    public static int bottomRightYIndex() { return rightBottomY; }
    public static int bottomLeftXIndex() { return leftBottomX; }
    public static int bottomLeftYIndex() { return leftBottomY; }

    /**
     * Turns four corners in pixels of a template board into fractions of its size, the form the
     * template operations keep their positions in.
     */
    public static void mapPositions(float[] pixels, float[] out, int width, int height) {
        // Each x is divided by width and each y by height, so on a 200x100 board the corner (50,
        // 25) becomes (0.25, 0.25). Both arrays need at least eight entries, and a zero size gives
        // infinite or NaN values.
        for (int i = 0; i < 8; i += 2) {
            out[i] = pixels[i] / width;
            out[i + 1] = pixels[i + 1] / height;
        }
    }

    /** Corners in pixels of the edited image to -1..1, as ElementDataProvider maps them. */
    public static void toGlVertices(float[] pixels, float[] out, int width, int height) {
        ElementDataProvider.Companion.normalizeVertices(pixels, out, width, height);
    }

    /**
     * Same mapping as toGlVertices, as is convertToImageSpace.
     */
    public static void convertVertices(float[] pixels, float[] out, int width, int height) {
        toGlVertices(pixels, out, width, height);
    }

    public static void convertToImageSpace(float[] pixels, float[] out, int width, int height) {
        toGlVertices(pixels, out, width, height);
    }

    /** The same mapping, reached by the template operations as StickerFilter.helper. */
    public static final class Helper {
        public void toBoardPositions(float[] pixels, float[] out, int width, int height) {
            mapPositions(pixels, out, width, height);
        }

        public void normalizePosition(float[] pixels, float[] out, int width, int height) {
            mapPositions(pixels, out, width, height);
        }
    }

    static {
        firstIndex = 0;
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        GLFramebuffer inputFramebuffer;
        BitmapTexture bitmap = this.stickerBitmap;
        // With no sticker bitmap the input frame is returned without drawing.
        if (bitmap == null) {
            return framebuffer;
        } else {
            FrameFilter filter = this.stickerEffect;
            if (filter != null) {
                GLFramebuffer filterFramebuffer = filter.filter(this.stickerBitmap.render());
                program.uniforms.put("inputImageTexture", filterFramebuffer);
            } else {
                program.uniforms.put("inputImageTexture", bitmap);
            }
            // A recyclable frame is drawn on in place; otherwise the sticker goes onto the output
            // of a PassThroughFilter run over the frame.
            if (framebuffer.isRecyclable()) {
                inputFramebuffer = framebuffer;
            } else {
                inputFramebuffer = (new PassThroughFilter()).filter(framebuffer);
            }

            if (this.maskBitmap == null) {
                GLES20.glEnable(GLES20.GL_BLEND);
                // Color uses source-over for premultiplied alpha (ONE, ONE_MINUS_SRC_ALPHA), while
                // alpha is summed (ONE, ONE).
                GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);
                // Six fan vertices are the center plus five corners, covering the quad with four
                // triangles.
                program.draw(inputFramebuffer,
                        GLES20.GL_TRIANGLE_FAN, 2 * 3);
                GLES20.glDisable(GLES20.GL_BLEND);
                return inputFramebuffer;
            } else {
                GLFramebuffer.TextureFramebuffer tripleFramebuffer = GLContextManager.current()
                        .obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());
                // With a mask, the sticker is first drawn into a scratch framebuffer the size of
                // the input, before this method enables blending; only the mask pass below blends
                // onto the frame.
                program.draw(tripleFramebuffer,
                        GLES20.GL_TRIANGLE_FAN, 2 * 3);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);
                this.maskProgram.uniforms.put("inputImageTexture", tripleFramebuffer);
                this.maskProgram.uniforms.put("maskTexture", this.maskBitmap);
                // The mask pass draws a four-vertex strip over the frame and takes the scratch
                // sticker as its image.
                maskProgram.draw(inputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);
                GLES20.glDisable(GLES20.GL_BLEND);
                return inputFramebuffer;
            }
        }
    }

    public void setAlpha(float alpha) {
        program.uniforms.put("alpha", alpha);
    }

    /**
     * Input is read as left-top, right-top, right-bottom, left-bottom x,y pairs. Null or any
     * length other than eight is ignored, and the previous position stays.
     */
    public void updateVertices(float[] quadVertices) {
        if (quadVertices != null && quadVertices.length == 8) {
            // Fan corners run left-bottom, right-bottom, right-top, left-top and back to
            // left-bottom, matching the order of stickerTexCoords.
            stickerVertices[2] = quadVertices[6];
            stickerVertices[3] = quadVertices[7];
            stickerVertices[4] = quadVertices[4];
            stickerVertices[5] = quadVertices[5];
            stickerVertices[6] = quadVertices[2];
            stickerVertices[7] = quadVertices[3];
            stickerVertices[8] = quadVertices[firstIndex];
            stickerVertices[9] = quadVertices[1];
            stickerVertices[10] = quadVertices[6];
            stickerVertices[11] = quadVertices[7];
            float x_acc = 0.0F;
            float y_acc = 0.0F;

            // For corners (0,0), (4,0), (4,2) and (0,2) the sums are 8 and 4, giving the center
            // (2, 1).
            for (int i = 0; i <= 3; ++i) {
                x_acc += quadVertices[i * 2];
                y_acc += quadVertices[i * 2 + 1];
            }

            // the fan center is the average of the four corners
            stickerVertices[0] = x_acc / 4.0F;
            stickerVertices[1] = y_acc / 4.0F;

            this.program.uniforms.put("position", stickerVertices);
        }
    }

    public void setVertices(float[] quadVertices) {
        updateVertices(quadVertices);
    }

    public void updatePositions(float[] quadVertices) {
        updateVertices(quadVertices);
    }

    public void setStickerBitmap(android.graphics.Bitmap stickerBitmap) {
        setStickerBitmap(BitmapTexture.wrap(stickerBitmap));
    }

    public void setStickerBitmap(BitmapTexture stickerGLBitmap) {
        this.stickerBitmap = stickerGLBitmap;
    }

    public void setMaskBitmap(BitmapTexture maskBitmap) {
        this.maskBitmap = maskBitmap;
    }
}
