/*
 * Hands out the same puzzle gift whatever index or current gift it is given; the constructor
 * rejects null, so select never returns null.
 */
package app.lucky.gift;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleGiftProvider implements GiftProvider {

  public final PuzzleGift puzzleGift;

  public PuzzleGiftProvider(PuzzleGift puzzleGift) {
    super();
    Intrinsics.checkNotNullParameter(puzzleGift, "puzzleGift");
    this.puzzleGift = puzzleGift;
  }

  @Override public Gift select(int n, Gift box) {
    return this.puzzleGift;
  }
}
