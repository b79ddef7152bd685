/*
 * Uses BlendFilter with the blend_oerlay_f fragment shader.
 */
package effect.blend;

import app.gl.frame.BitmapTexture;

import photoeditor.collage.maker.photo.editor.R;

public final class BlendOverlayFilter extends BlendFilter {
    public BlendOverlayFilter(BitmapTexture blendBitmap, boolean useFramebufferBlend) {
        super(blendBitmap, useFramebufferBlend,R.raw.blend_v,R.raw.blend_oerlay_f);
    }

    @Override
    public void setOpacity(float opacity) {
    }
}
