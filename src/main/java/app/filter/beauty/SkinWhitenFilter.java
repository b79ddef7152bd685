/*
 * Lightens the image in a single shader pass that samples a colour lookup table, with strength set
 * by setWhitenLevel. The table is decoded once in the constructor and bound as the "whitenLUT"
 * uniform. filter runs the inherited pass only while the level is non-zero and otherwise returns
 * its input.
 */
package app.filter.beauty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elmerio.photoeditor.PhotoApplication;

import app.gl.frame.BitmapTexture;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.collage.filter.TextureFilter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.text.StringsKt;

public final class SkinWhitenFilter extends TextureFilter {

    /**
     * Mirrors the "whitenLevel" uniform; set it only through setWhitenLevel so the two agree.
     */
    public float whitenLevel;

    public SkinWhitenFilter() {
        super(R.raw.single_input_v, R.raw.lighten_skin_f);
        setWhitenLevel(0.0f);
        ShaderProgram shaderProgram = this.program;
        Bitmap bitmap = null;
        // asset paths are opened through the AssetManager, anything else as a plain file
        String b = !StringsKt.startsWith("file:///android_asset/filters/lighten/lookup_table_64.png", "file:///android_asset/", false) ? null : "file:///android_asset/filters/lighten/lookup_table_64.png".substring(22);
        if (b != null) {
            // The application context supplies the AssetManager, and try-with-resources closes the
            // stream even when decoding throws.
            try (InputStream in = PhotoApplication.Companion.getContext().getAssets().open(b)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException unused) {
                // the lookup table stays null
            }
        } else {
            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream("file:///android_asset/filters/lighten/lookup_table_64.png"));
            } catch (FileNotFoundException unused) {
                // the lookup table stays null
            }
        }
        // The bitmap is wrapped and bound even when loading left it null.
        BitmapTexture texture = BitmapTexture.wrap(bitmap);
        shaderProgram.uniforms.put("whitenLUT", texture);
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        if (this.whitenLevel != 0.0f) {
            return super.filter(framebuffer);
        }

        return framebuffer;
    }

    public final void setWhitenLevel(float f) {
        this.whitenLevel = f;
        ShaderProgram shaderProgram = this.program;
        Float value = f;
        shaderProgram.uniforms.put("whitenLevel", value);
    }
}
