/*
 * Draws four copies of the input frame into one output of outSize, in GL's -1..1 space. The copies
 * are a quad built by computeCorners and three variants of it with x negated, y negated, and both
 * negated. computeCorners sizes a rectangle to the input's aspect ratio, places it at the
 * lower-left corner, lowers it by insetRatio and rotates it by -45 degrees around anchorPoint. All
 * four draws blend onto the same framebuffer with premultiplied-alpha source-over, and an empty
 * outSize returns the input unchanged.
 */
package app.collage.filter.layer;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;
import android.util.SizeF;

import app.collage.filter.TextureFilter;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import photoeditor.collage.maker.photo.editor.R;

public final class QuadrantFlipFilter extends TextureFilter {

    public final Size outSize;
    /**
     * Fixed downward shift, in clip-space units, applied to the rectangle before rotation.
     */
    public final float insetRatio;
    /**
     * Pivot of the rotation, the bottom-left corner of clip space.
     */
    public final PointF anchorPoint;

    public QuadrantFlipFilter(Size outSize) {
        super(R.raw.single_input_v, R.raw.pass_through_f);
        this.outSize = outSize;
        this.insetRatio = 0.13F;
        this.anchorPoint = new PointF(-1.0F, -1.0F);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // Zero or negative output dimensions skip all drawing.
        if (this.outSize.getWidth() > 0 && this.outSize.getHeight() > 0) {
            GLFramebuffer.TextureFramebuffer outputFramebuffer = GLContextManager.current()
                    .obtainFramebuffer(this.outSize.getWidth(), this.outSize.getHeight());
            // Only the input's aspect ratio is taken from this size.
            SizeF rect = new SizeF((float) framebuffer.getWidth(), (float) framebuffer.getHeight());
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFuncSeparate(GLES20.GL_ONE,
                    GLES20.GL_ONE_MINUS_SRC_ALPHA,
                    GLES20.GL_ONE,
                    GLES20.GL_ONE);
            // The first three passes bind copies of the input, and the last pass binds the input
            // itself.
            this.program.uniforms.put("inputImageTexture", framebuffer.copy());
            this.program.uniforms.put("position", this.computeCorners(rect));
            // Draws the unmirrored quad; the three passes after it reuse the same corners with
            // signs flipped.
            this.program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

            // mirror the x coordinates
            this.program.uniforms.put("inputImageTexture", framebuffer.copy());
            float[] resultPosition = this.computeCorners(rect);
            for (int i = 0; i < 8; i += 2) {
                resultPosition[i] = -1 * resultPosition[i];
            }
            this.program.uniforms.put("position", resultPosition);
            this.program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

            // mirror the y coordinates
            this.program.uniforms.put("inputImageTexture", framebuffer.copy());
            resultPosition = this.computeCorners(rect);
            for (int i = 1; i < 8; i += 2) {
                resultPosition[i] = -1 * resultPosition[i];
            }
            this.program.uniforms.put("position", resultPosition);
            this.program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);

            // mirror both coordinates
            this.program.uniforms.put("inputImageTexture", framebuffer);
            resultPosition = this.computeCorners(rect);
            for (int i = 0; i < 8; i++) {
                resultPosition[i] = -1 * resultPosition[i];
            }
            this.program.uniforms.put("position", resultPosition);
            this.program.draw(outputFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4);
            GLES20.glDisable(GLES20.GL_BLEND);
            return outputFramebuffer;
        } else {
            return framebuffer;
        }
    }

    public final float[] computeCorners(SizeF rect) {
        RectF corner = new RectF();
        // default corner
        final double rotation = -0.7853981633974483;
        final float h = 1.3F;
        // For a 200x100 input the ratio is 2, and the rectangle spans x -0.65..0.65 and y 0..0.65.
        // For 100x200 the ratio is 0.5, giving x -0.325..0.325 and y 0..1.3. The longer side is
        // always 1.3.
        float ratio = rect.getWidth() / rect.getHeight();
        if (ratio >= 1) {
            corner.left = -h * 0.5F;
            corner.right = h * 0.5F;
            corner.bottom = 0;
            corner.top = h / ratio;
        } else {
            corner.bottom = 0;
            corner.top = h;
            corner.left = ratio * h * -0.5F;
            corner.right = -corner.left;
        }
        // With ratio 2 this gives x -1.65..-0.35 and y -1..-0.35, and then y -1.13..-0.48 after
        // the inset.
        corner.left -= 1;
        corner.right -= 1;
        corner.bottom -= 1;
        corner.top -= 1;
        // apply insetRatio
        corner.top -= this.insetRatio;
        corner.bottom -= this.insetRatio;
        // p1 to p4 are top-left, top-right, bottom-left and bottom-right, the order a four-vertex
        // triangle strip needs to cover the rectangle.
        PointF p1 = rotatePointAroundAnchor(
                new PointF(corner.left, corner.top),
                rotation,
                this.anchorPoint);
        PointF p2 = rotatePointAroundAnchor(
                new PointF(corner.right, corner.top),
                rotation,
                this.anchorPoint);
        PointF p3 = rotatePointAroundAnchor(
                new PointF(corner.left, corner.bottom),
                rotation,
                this.anchorPoint);
        PointF p4 = rotatePointAroundAnchor(
                new PointF(corner.right, corner.bottom),
                rotation,
                this.anchorPoint);
        return new float[] { p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y };
    }

    /**
     * Rotates the point's offset from the anchor and moves it back. With -π/4, an offset of (1, 0)
     * becomes about (0.707, -0.707), a clockwise turn when y points up.
     */
    private static PointF rotatePointAroundAnchor(PointF point, double rotation, PointF anchorPoint) {
        double dx = point.x - anchorPoint.x;
        float dy = point.y - anchorPoint.y;
        double rotatedX = Math.cos(rotation) * dx - Math.sin(rotation) * dy;
        double rotatedY = Math.sin(rotation) * dx + Math.cos(rotation) * dy;
        return new PointF((float) (rotatedX + anchorPoint.x), (float) (rotatedY + anchorPoint.y));
    }

}
