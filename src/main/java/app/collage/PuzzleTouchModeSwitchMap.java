/*
 * Static lookup tables that turn a PuzzleView.TouchMode constant into a small case number, so a
 * switch can branch on it by ordinal. The static block builds three separate tables, each sized to
 * the number of TouchMode constants.
 */
package app.collage;

import com.elmerio.photoeditor.ui.collage.PuzzleView;

// Ordinal lookup tables for switch statements over PuzzleView.TouchMode.
public final class PuzzleTouchModeSwitchMap {
  /**
   * The index is the constant's ordinal and the value is a 1-based case label; a slot never
   * written stays 0 and matches no case.
   */
  public static final int[] $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode = new int[PuzzleView.TouchMode.values().length];
  public static final int[] $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$;
  public static final int[] $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$;

  static {
    // Example: TouchMode.DRAG reads back as 2 from this table.
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode[PuzzleView.TouchMode.NONE.ordinal()] = 1;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode[PuzzleView.TouchMode.DRAG.ordinal()] = 2;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode[PuzzleView.TouchMode.ZOOM.ordinal()] = 3;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode[PuzzleView.TouchMode.MOVE.ordinal()] = 4;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode[PuzzleView.TouchMode.SWAP.ordinal()] = 5;
    // This second table swaps MOVE and SWAP compared with the first (SWAP 4, MOVE 5), so the same
    // label means a different mode depending on the table.
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$ = new int[PuzzleView.TouchMode.values().length];
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$[PuzzleView.TouchMode.NONE.ordinal()] = 1;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$[PuzzleView.TouchMode.DRAG.ordinal()] = 2;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$[PuzzleView.TouchMode.ZOOM.ordinal()] = 3;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$[PuzzleView.TouchMode.SWAP.ordinal()] = 4;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$[PuzzleView.TouchMode.MOVE.ordinal()] = 5;
    // The third table uses the first table's numbering: NONE 1, DRAG 2, ZOOM 3, MOVE 4, SWAP 5.
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$ = new int[PuzzleView.TouchMode.values().length];
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$[PuzzleView.TouchMode.NONE.ordinal()] = 1;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$[PuzzleView.TouchMode.DRAG.ordinal()] = 2;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$[PuzzleView.TouchMode.ZOOM.ordinal()] = 3;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$[PuzzleView.TouchMode.MOVE.ordinal()] = 4;
    $SwitchMap$com$elmerio$photoeditor$ui$collage$PuzzleView$TouchMode$$[PuzzleView.TouchMode.SWAP.ordinal()] = 5;
  }
}
