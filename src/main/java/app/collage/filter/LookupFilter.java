/*
 * Applies a colour lookup table taken from a bitmap. The table is either given as a ready texture
 * or loaded from a path, from the app's assets or the file system, on the first filter call.
 * updateLookup binds the texture and derives the lookup dimension from its width. The intensity
 * uniform is set directly or as a 0–100 level. While no table is loaded, filter returns its input
 * unchanged.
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
import java.io.IOException;
import java.io.InputStream;

import photoeditor.collage.maker.photo.editor.R;

public final class LookupFilter extends ShaderFilter implements Adjustable {
    public String path;
    /**
     * Becomes true once a load has been tried or a texture supplied, and blocks further loads
     * until setPath clears it, so a failed load is not retried every frame.
     */
    public boolean loading;
    public BitmapTexture lookupBitmap;

    public LookupFilter(String path) {
        super(R.raw.single_input_v, R.raw.lookup_f);

        this.path = path;

        renderPass.uniforms.put("intensity", 1.0F);
    }

    public LookupFilter(BitmapTexture texture) {
        // Delegates with an empty path and sets loading, so this instance never loads from a path
        // unless setPath is called.
        this("");

        this.loading = true;
        this.lookupBitmap = texture;
        updateLookup();
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        String path = this.path;

        if (!loading && path != null && path.length() > 0) {
            loading = true;
            // For assets, the 22-character prefix is stripped, leaving the path inside the assets
            // folder.
            boolean isAsset = path.startsWith("file:///android_asset/");
            Bitmap bitmap = null;
            if (isAsset) {
                try {
                    AssetManager assets = PhotoApplication.Companion.getContext().getAssets();
                    try (InputStream in = assets.open(path.substring(22))) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    // bitmap stays null and the failure is reported below
                }
            } else {
                try (FileInputStream in = new FileInputStream(path)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // bitmap stays null and the failure is reported below
                }
            }

            // An open or decode failure leaves bitmap null. If wrap then yields null, the error is
            // reported and filter returns its input.
            lookupBitmap = BitmapTexture.wrap(bitmap);
            if (lookupBitmap == null) {
                GLContextManager.reportError(new RuntimeException("Load bitmap failed:" + path));
            } else {
                updateLookup();
            }
        }

        if (lookupBitmap == null) {
            return framebuffer;
        }

        renderPass.uniforms.put("inputImageTexture", framebuffer);

        var newFramebuffer = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        renderPass.draw(newFramebuffer, 5, 4);

        return newFramebuffer;
    }

    /**
     * Must run whenever lookupBitmap changes, so the shader sees both the new texture and its
     * dimension.
     */
    public final void updateLookup() {
        renderPass.uniforms.put("lookupTexture", lookupBitmap);
        Integer size = lookupBitmap != null ? lookupBitmap.getWidth() : null;
        // The dimension is the cube root of the width, squared: a 512-pixel-wide table gives 8
        // squared, 64. A null texture gives 0.
        double dimension = Math.pow(Math.cbrt(size != null ? size.intValue() : 0.0), 2.0);
        if (Double.isNaN(dimension)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        float roundedDimension = Math.round(dimension);
        renderPass.uniforms.put("lookupDimension", roundedDimension);
    }

    @Override
    public void setLevel(int level) {
        // Maps level 0–100 to intensity 0–1, so 75 gives 0.75.
        setIntensity(level / 100.0F);
    }

    public final void setPath(String value) {
        this.path = value;
        // Clearing loading makes the next filter call load the new path.
        this.loading = false;
    }

    public final float getIntensity() {
        // The cast relies on the constructor having stored a Float under intensity.
        return (Float) renderPass.uniforms.get("intensity");
    }

    public final void setIntensity(float value) {
        renderPass.uniforms.put("intensity", value);
    }
}
