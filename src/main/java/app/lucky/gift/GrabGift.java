/*
 * A single shared gift instance identified by the name "grab".
 */
package app.lucky.gift;

public final class GrabGift implements Gift {
  public static final GrabGift INSTANCE = new GrabGift();
  @Override public String getGiftName() {
    return "grab";
  }
}
