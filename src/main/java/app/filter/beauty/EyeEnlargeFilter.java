/*
 * Warps a frame around four facial landmarks per detected face, using a shader pass per face.
 * filter returns the input framebuffer untouched when level is zero, when the current frame source
 * cannot detect faces, or when detection finds no faces. Otherwise each face's landmarks are
 * normalised into shared PointF uniforms and drawn into a new framebuffer, which becomes the input
 * of the next face's pass. setLevel stores the raw level and hands the shader a hundredth of it.
 */
package app.filter.beauty;

import android.graphics.PointF;

import app.face.Face;
import app.face.FaceResultHolder;
import app.gl.frame.FaceDetectable;
import app.gl.frame.FilterRunner;
import app.gl.frame.FrameSource;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.TextureFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class EyeEnlargeFilter extends TextureFilter  {
    /**
     * Raw strength as passed to setLevel; exactly 0 makes filter return its input without drawing.
     */
    public float level;
    /**
     * These four points are reused on every pass and for every face, overwritten in place before
     * each draw.
     */
    public final PointF location0 = new PointF(0.0f, 0.0f);
    public final PointF location1 = new PointF(0.0f, 0.0f);
    public final PointF location2 = new PointF(0.0f, 0.0f);
    public final PointF location3 = new PointF(0.0f, 0.0f);

    public EyeEnlargeFilter() {
        super(R.raw.single_input_v,R.raw.eye_enlarge_f);
        // Starts at zero, so a new instance leaves frames unchanged until setLevel is called with
        // a nonzero value.
        setLevel(0.0f);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        if (level == 0.0F) {
            return framebuffer;
        } else {
            // Face data comes from the source FilterRunner is currently processing, not from the
            // framebuffer being filtered.
            FrameSource source = FilterRunner.Companion.currentSource();

            if ((source instanceof FaceDetectable)) {
                FaceDetectable faceDetectable = (FaceDetectable) source;
                if (faceDetectable.detect().faces.isEmpty()) {
                    return framebuffer;
                }
                FaceResultHolder resultHolder = faceDetectable.detect();
                int width = framebuffer.getWidth();
                int height = framebuffer.getHeight();
                // Stays null only if the loop body never runs, which the return at the end covers.
                GLFramebuffer outputFramebuffer = null;
                GLFramebuffer inputFramebuffer = framebuffer;
                // One pass per face, each pass reading the previous output.
                for (Face face  :  resultHolder.faces) {
                    face = face.copy();

                    // Landmarks normalised to the frame size.
                    location0.x =  face.getPoint(74).x / (float) width;
                    // Example: a landmark at y = 960 in a 1920-pixel-high frame becomes 0.5.
                    location0.y =   face.getPoint(74).y / (float) height;
                    location1.x =  face.getPoint(77).x / (float) width;
                    location1.y =   face.getPoint(77).y / (float) height;
                    location2.x =   face.getPoint(84).x / (float) width;
                    location2.y =   face.getPoint(84).y / (float) height;
                    location3.x =   face.getPoint(90).x / (float) width;
                    location3.y =   face.getPoint(90).y / (float) height;

                    // The uniforms are refreshed before draw, so each pass uses the current face's
                    // points rather than the previous one's.
                    program.uniforms.put("location0", location0);
                    program.uniforms.put("location1", location1);
                    program.uniforms.put("location2", location2);
                    program.uniforms.put("location3", location3);

                    outputFramebuffer = GLContextManager.current().obtainFramebuffer(width, height);
                    program.uniforms.put("inputImageTexture", inputFramebuffer);
                    program.draw(outputFramebuffer, 5, 4);
                    // Chaining here means a second face is warped on top of the first face's
                    // result, not on the original frame.
                    inputFramebuffer = outputFramebuffer;

                }
                return outputFramebuffer != null ? outputFramebuffer : framebuffer;
            } else {
                return framebuffer;
            }
        }
    }

    public final void setLevel(float level) {
        this.level = level;
        // Example: level 50 reaches the shader as 0.5.
        program.uniforms.put("level", level / 100);
    }
}
