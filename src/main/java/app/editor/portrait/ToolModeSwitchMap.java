/*
 * Holds two identical tables indexed by CutoutMode ordinal, mapping REPAIR to 1, ERASER to 2 and
 * any other mode to 0, the Java array default.
 */
package app.editor.portrait;

import app.cutout.edit.CutoutMode;

// ordinal lookup tables for switches over CutoutMode
public final class ToolModeSwitchMap {
    public static final int[] $SwitchMap$app$cutout$edit$CutoutMode = new int[CutoutMode.values().length];
    public static final int[] $SwitchMap$app$cutout$edit$CutoutMode$;

    static {
        // Both tables are sized from values(), so every mode's ordinal is in range; a mode without
        // an entry reads 0.
        $SwitchMap$app$cutout$edit$CutoutMode[CutoutMode.REPAIR.ordinal()] = 1;
        $SwitchMap$app$cutout$edit$CutoutMode[CutoutMode.ERASER.ordinal()] = 2;
        $SwitchMap$app$cutout$edit$CutoutMode$ = new int[CutoutMode.values().length];
        $SwitchMap$app$cutout$edit$CutoutMode$[CutoutMode.REPAIR.ordinal()] = 1;
        $SwitchMap$app$cutout$edit$CutoutMode$[CutoutMode.ERASER.ordinal()] = 2;
    }
}
