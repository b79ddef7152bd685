/*
 * A gift that also offers a preview image address for display.
 */
package app.lucky.gift;

public interface EffectGift extends Gift {

  public String getPreviewUrl();
}
