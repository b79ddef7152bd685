/*
 * Maps each LuckyItem.LuckyBoxType ordinal to a one-based case number so a switch can branch on an
 * int: BLUE_BOX 1, RED_BOX 2, PURPLE_BOX 3, BOMB 4.
 */
package app.lucky.engine;

/**
 * Ordinal lookup table for switches over LuckyItem.LuckyBoxType.
 */
public final class BoxTypeSwitchMap {

  /**
   * Sized from values().length, so any constant not set below maps to 0.
   */
  public static final int[] $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType = new int[LuckyItem.LuckyBoxType.values().length];

  static {
    $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.BLUE_BOX.ordinal()] = 1;
    $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.RED_BOX.ordinal()] = 2;
    $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.PURPLE_BOX.ordinal()] = 3;
    $SwitchMap$app$lucky$engine$LuckyItem$LuckyBoxType[LuckyItem.LuckyBoxType.BOMB.ordinal()] = 4;
  }
}
