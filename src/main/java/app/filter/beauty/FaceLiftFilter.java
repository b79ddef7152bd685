/*
 * Reshapes the face outline with a shader pass per detected face, driven by three strength values
 * and fourteen facial landmarks. filter returns its input unless at least one strength is nonzero
 * and the current frame source finds faces, then hands the detection result to
 * renderFaceLiftFilter. That method normalises each face's landmarks into the shared facePoints
 * array, sends them as uniforms location0 to location13, and draws into a new framebuffer that
 * feeds the next face's pass. setFaceLiftLevel stores the raw strength and gives the shader a
 * hundredth of it.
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

public final class FaceLiftFilter extends TextureFilter  {
    public float faceLiftLevel;
    public float shortFaceLevel;
    public float narrowFaceLevel;
    /**
     * One slot per landmark uniform; the constructor fills every slot and each pass overwrites
     * them in place.
     */
    public final PointF[] facePoints = new PointF[14];

    public FaceLiftFilter() {
        super(R.raw.single_input_v,R.raw.facelift_f);
        int pointCount = 13;
        // The loop assigns before testing i == pointCount, so indices 0 through 13 inclusive are
        // filled, all 14 slots of facePoints.
        if (pointCount >= 0) {
            int i = 0;

            while (true) {
                facePoints[i] = new PointF(0.0f, 0.0f);
                if (i == pointCount) {
                    break;
                }

                ++i;
            }
        }

        // All three strengths start at zero, so a new instance passes frames through unchanged.
        setFaceLiftLevel(0.0F);
        this.shortFaceLevel = 0.0F;
        // The shader-side copies are zeroed together with the fields so both start out matching.
        program.uniforms.put("shortFaceLevel_u", 0.0F);
        this.narrowFaceLevel = 0.0F;
        program.uniforms.put("narrowFaceLevel_u", 0.0F);
    }



    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // A pass is rendered when any one of the three strengths is nonzero.
        if (this.faceLiftLevel == 0.0F && this.shortFaceLevel == 0.0F && this.narrowFaceLevel == 0.0F) {
            return framebuffer;
        }
        FrameSource source = FilterRunner.Companion.currentSource();
        if (!(source instanceof FaceDetectable)) {
            return framebuffer;
        }
        FaceDetectable faceDetectable = (FaceDetectable) source;
        // No faces means no pass at all, so the input framebuffer is returned rather than a blank
        // one.
        if (faceDetectable.detect().faces.isEmpty()) {
            return framebuffer;
        }
        return this.renderFaceLiftFilter(framebuffer, faceDetectable.detect());
    }

    // One pass per face, each pass reading the previous output.
    private GLFramebuffer renderFaceLiftFilter(GLFramebuffer inputFrameBuffer, FaceResultHolder faceResultHolder) {
        // Every output framebuffer matches the input's size, so the normalised coordinates below
        // stay valid across passes.
        int frameBufferWidth = inputFrameBuffer.getWidth();
        int frameBufferHeight = inputFrameBuffer.getHeight();
        GLFramebuffer outputFramebuffer = null;
        GLFramebuffer inputFramebuffer = inputFrameBuffer;

        for (Face mPoints : faceResultHolder.faces) {
            Face tempFacePoints = mPoints.copy();

            // Landmarks normalised to the frame size.
            PointF locationPoint0 = this.facePoints[0];
            // Each slot is filled from one fixed landmark index (slot 0 from point 3, slot 1 from
            // point 16, and so on), divided by the frame size; e.g. x = 270 in a 1080-wide frame
            // gives 0.25.
            locationPoint0.x = (float) tempFacePoints.getPoint(3).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[0];
            locationPoint0.y = (float) tempFacePoints.getPoint(3).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[1];
            locationPoint0.x = (float) tempFacePoints.getPoint(16).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[1];
            locationPoint0.y = (float) tempFacePoints.getPoint(16).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[2];
            locationPoint0.x = (float) tempFacePoints.getPoint(29).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[2];
            locationPoint0.y = (float) tempFacePoints.getPoint(29).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[3];
            locationPoint0.x = (float) tempFacePoints.getPoint(46).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[3];
            locationPoint0.y = (float) tempFacePoints.getPoint(46).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[4];
            locationPoint0.x = (float) tempFacePoints.getPoint(74).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[4];
            locationPoint0.y = (float) tempFacePoints.getPoint(74).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[5];
            locationPoint0.x = (float) tempFacePoints.getPoint(77).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[5];
            locationPoint0.y = (float) tempFacePoints.getPoint(77).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[6];
            locationPoint0.x = (float) tempFacePoints.getPoint(84).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[6];
            locationPoint0.y = (float) tempFacePoints.getPoint(84).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[7];
            locationPoint0.x = (float) tempFacePoints.getPoint(90).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[7];
            locationPoint0.y = (float) tempFacePoints.getPoint(90).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[8];
            locationPoint0.x = (float) tempFacePoints.getPoint(10).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[8];
            locationPoint0.y = (float) tempFacePoints.getPoint(10).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[9];
            locationPoint0.x = (float) tempFacePoints.getPoint(22).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[9];
            locationPoint0.y = (float) tempFacePoints.getPoint(22).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[10];
            locationPoint0.x = (float) tempFacePoints.getPoint(13).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[10];
            locationPoint0.y = (float) tempFacePoints.getPoint(13).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[11];
            locationPoint0.x = (float) tempFacePoints.getPoint(19).x / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[11];
            locationPoint0.y = (float) tempFacePoints.getPoint(19).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[12];
            locationPoint0.x = ((float) tempFacePoints.getPoint(7).x) / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[12];
            locationPoint0.y = (float) tempFacePoints.getPoint(7).y / (float) frameBufferHeight;
            locationPoint0 = this.facePoints[13];
            locationPoint0.x = ((float) tempFacePoints.getPoint(25).x) / (float) frameBufferWidth;
            locationPoint0 = this.facePoints[13];
            locationPoint0.y = (float) tempFacePoints.getPoint(25).y / (float) frameBufferHeight;
            // Driving the loop by the array length keeps the uniform count equal to the slot
            // count.
            int pointsLength = facePoints.length;

            for (int i = 0; i < pointsLength; ++i) {
                // Names come from the slot index, so slot 5 is sent as location5; a slot left
                // unassigned above would send its constructor value or the previous face's value.
                program.uniforms.put("location" + i, facePoints[i]);
            }

            outputFramebuffer = GLContextManager.current().obtainFramebuffer(frameBufferWidth, frameBufferHeight);
            // For the second and later faces this is the previous pass's output, so warps
            // accumulate.
            program.uniforms.put("inputImageTexture", inputFramebuffer);
            program.draw(outputFramebuffer, 5, 4);
            inputFramebuffer = outputFramebuffer;
        }

        // With at least one face the last pass's output is returned; the null branch returns the
        // original input.
        return outputFramebuffer != null ? outputFramebuffer : inputFrameBuffer;
    }

    public final void setFaceLiftLevel(float level) {
        faceLiftLevel = level;
        // Example: level 30 reaches the shader as 0.3.
        program.uniforms.put("faceLiftLevel_u", level / 100.0f);
    }
}
