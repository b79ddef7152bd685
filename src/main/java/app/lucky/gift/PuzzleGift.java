/*
 * A named gift that carries the index of one puzzle piece; only the name is required, and it is
 * what identifies the gift.
 */
package app.lucky.gift;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleGift implements Gift {

  public final String giftName;
  public final int pieceIndex;

  public PuzzleGift(String giftName, int pieceIndex) {
    super();
    Intrinsics.checkNotNullParameter(giftName, "giftName");
    this.giftName = giftName;
    this.pieceIndex = pieceIndex;
  }

  @Override public String getGiftName() {
    return giftName;
  }
}
