/*
 * Sets up the glitch_rgb_f shader in mode 1, with a horizontal intensity of 0.2 and a vertical
 * intensity of 0. The brightness and contrast setters write these two intensities. Drawing is left
 * to the inherited filter method.
 */
package app.filter.glitch;

import app.collage.filter.AdjustableFilter;

import photoeditor.collage.maker.photo.editor.R;

public final class GlitchRgbSplit extends AdjustableFilter
{
    public GlitchRgbSplit()
    {
        super(R.raw.single_input_v,R.raw.glitch_rgb_f);

        program.uniforms.put("mode", 1f);
        program.uniforms.put("intensityX", .2f);
        program.uniforms.put("intensityY", .0f);
    }


    @Override
    public void setBrightness(float x)
    {
        // The brightness value is stored as intensityX without scaling.
        program.uniforms.put("intensityX", x);
    }

    @Override
    public void setContrast(float x)
    {
        // The contrast value is stored as intensityY without scaling.
        program.uniforms.put("intensityY", x);
    }

}
