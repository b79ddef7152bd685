/*
 * Uses BlendFilter with the lighten fragment shader and an opacity uniform that starts at full
 * strength.
 */
package effect.blend;

import app.gl.frame.BitmapTexture;

import photoeditor.collage.maker.photo.editor.R;

public final class BlendLightenFilter extends BlendFilter {
    public BlendLightenFilter(BitmapTexture blendBitmap, boolean useFramebufferBlend) {
        super(blendBitmap, useFramebufferBlend,R.raw.blend_v,R.raw.blend_lighten_f);
        program.uniforms.put("opacity", 1.0f);
    }

    @Override
    public void setOpacity(float opacity) {
        // Example: opacity 25 reaches the shader as 0.25.
        program.uniforms.put("opacity", opacity / 100.0F);
    }
}
