/*
 * Base for shader-backed texture filters tuned by brightness and contrast; the constructor only
 * hands both shader resource ids on to TextureFilter.
 */
package app.collage.filter;

public abstract class AdjustableFilter extends TextureFilter {
  public AdjustableFilter(int vertResId, int fragResId) {
    super(vertResId, fragResId);
  }

  public abstract void setBrightness(float brightness);

  public abstract void setContrast(float contrast);
}
