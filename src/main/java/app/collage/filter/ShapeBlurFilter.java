/*
 * Blurs a framebuffer through the shape-blur shader, using a shape bitmap loaded once from a fixed
 * asset on the first filter call. The radius uniform starts at 20, and the texel steps are
 * blurScale divided by the input size. If the shape fails to load, the error is reported and each
 * call returns its input unchanged.
 */
package app.collage.filter;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elmerio.photoeditor.PhotoApplication;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import photoeditor.collage.maker.photo.editor.R;

public final class ShapeBlurFilter extends ShaderFilter {
    /**
     * Set before the load is attempted, so a failed load is not retried on later calls.
     */
    public boolean loaded;
    public BitmapTexture shapeBitmap;
    /**
     * Multiplier on the per-pixel texel step; at 1, each step spans one pixel.
     */
    public float blurScale;

    public ShapeBlurFilter() {
        super(R.raw.single_input_v, R.raw.shape_blur_f);

        this.blurScale = 1.0F;

        this.renderPass.uniforms.put("radius", 20.0F);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        String path;
        if (!loaded) {
            loaded = true;
            path = "file:///android_asset/shapeBlurFilter/shape.png";

            Bitmap bitmap = null;
            if (path.startsWith("file:///android_asset/")) {
                try {
                    AssetManager assets = PhotoApplication.Companion.getContext().getAssets();
                    try (InputStream in = assets.open("shapeBlurFilter/shape.png")) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    // bitmap stays null and the failure is reported below
                }
            } else {
                try {
                    bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
                } catch (FileNotFoundException e) {
                    // bitmap stays null and the failure is reported below
                }
            }

            // A missing asset and an undecodable image both arrive here as a null bitmap.
            this.shapeBitmap = BitmapTexture.wrap(bitmap);

            if (this.shapeBitmap == null) {
                GLContextManager.reportError(new RuntimeException("Load bitmap failed"));
            } else {
                // The shape texture is bound only once; later calls update just the per-frame
                // uniforms.
                renderPass.uniforms.put("shapeTexture", shapeBitmap);
            }
        }

        if (shapeBitmap == null) {
            return framebuffer;
        }

        var outputFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        // Set on every call because the input size may change; a 1000-pixel width with blurScale 1
        // gives 0.001.
        renderPass.uniforms.put("texelWidthOffset", blurScale / framebuffer.getWidth());
        renderPass.uniforms.put("texelHeightOffset", blurScale / framebuffer.getHeight());
        renderPass.uniforms.put("inputImageTexture", framebuffer);

        renderPass.draw(outputFramebuffer, 5, 4);

        return outputFramebuffer;
    }
}
