/*
 * Renders one still bitmap as a GL frame and runs face detection on it at most once successfully.
 * The constructor wraps the bitmap as a texture and sets up a pass-through shader whose texture
 * coordinates come from the rotation and mirror flag. getFrame then draws that shader into a
 * framebuffer of the output size. detect caches the detector's first non-null answer for all later
 * calls.
 */
package app.gl.frame;

import android.graphics.Bitmap;

import com.elmerio.photoeditor.facedetect.ILFaceDetector;

import app.face.FaceResultHolder;

import java.util.Objects;

import photoeditor.collage.maker.photo.editor.R;

public final class BitmapGlSource implements FrameSource, FaceDetectable {
    public final Bitmap bitmap;
    public final int rotation;
    public final int outputWidth;
    public final int outputHeight;
    public final boolean mirrored;
    public final BitmapTexture glBitmap;
    public ShaderProgram shaderProgram;
    /**
     * Filled by the first successful detect call and returned by every later one.
     */
    public FaceResultHolder faceResult;

    @Override
    public GLFramebuffer getFrame() {
        final GLContextManager context = GLContextManager.current();
        byte mode = 5;
        // The framebuffer has the rotated output size, so a 90 or 270 rotation turns a landscape
        // bitmap into a portrait frame.
        GLFramebuffer.FrameOutput frame = context.obtainFramebuffer(this.outputWidth, this.outputHeight);
        this.shaderProgram.draw(frame, mode, 4);
        return frame;
    }

    @Override
    public FaceResultHolder detect() {
        // Only the first call runs the detector; later calls return the cached holder without
        // touching the bitmap again.
        if (this.faceResult == null) {
            this.faceResult  = ILFaceDetector.INSTANCE.detectFaces(this.bitmap, this.outputWidth,
                    this.outputHeight, this.rotation, this.mirrored);

        }
        FaceResultHolder result = this.faceResult;
        // If the detector returned null this throws, and the next call runs the detector again
        // because nothing was cached.
        Objects.requireNonNull(result);
        return result;
    }

    public BitmapGlSource(Bitmap bitmap, int rotation, boolean mirror) {
        super();
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.mirrored = mirror;

        BitmapTexture glBitmap = BitmapTexture.wrap(this.bitmap);
        this.glBitmap = glBitmap;
        this.shaderProgram = new ShaderProgram(R.raw.single_input_v,
                R.raw.pass_through_f);
        ShaderSource pipeline =
                ShaderSource.Companion.fromRotation(this.rotation).withMirror(this.mirrored ? 1 : 0);
        this.shaderProgram.uniforms.put("inputTextureCoordinate", new app.gl.buffer.DirectFloatBuffer(pipeline.getTextureCoords()));
        this.shaderProgram.uniforms.put("inputImageTexture", this.glBitmap);

        byte rotated;
        // Only 90 and 270 swap the sides; 0, 180 and any other value keep them, so a 4000x3000
        // bitmap at 90 gives a 3000x4000 output.
        if (rotation != 90 && rotation != 270) {
            rotated = 0;
        } else {
            rotated = 1;
        }

        if (rotated != 0) {
            this.outputWidth = this.bitmap.getHeight();
            this.outputHeight = this.bitmap.getWidth();
        } else {
            this.outputWidth = this.bitmap.getWidth();
            this.outputHeight = this.bitmap.getHeight();
        }
    }
}
