/*
 * A single shared gift that stands for nothing, named "empty".
 */
package app.lucky.gift;

public final class EmptyGift implements Gift {
  public static final EmptyGift INSTANCE = new EmptyGift();
  @Override public String getGiftName() {
    return "empty";
  }
}
