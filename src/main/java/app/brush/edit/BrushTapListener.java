/*
 * Stamps a single sticker when the user taps the canvas, but only when the selected brush has no
 * bundled icon. The touch point is mapped into image space, and a BrushStrokePath is built with
 * the sticker and scale from buildStickerScale. The sticker name is recorded and the event is
 * logged. The path is then started and immediately committed in the undo history, and the
 * undo/redo buttons are refreshed.
 */
package app.brush.edit;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;
import com.elmerio.photoeditor.edit.ui.brush.BrushSticker;

import app.gesture.TouchReleaseDetector;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BrushTapListener extends TouchReleaseDetector.ReleaseListener {
    public final BrushEditorFragment fragment;

    public BrushTapListener(BrushEditorFragment brushEditorFragment) {
        super();
        this.fragment = brushEditorFragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        if (this.fragment.isSelectedItemWithoutIcon()) {
            BrushEditorFragment brushEditorFragment = this.fragment;
            // get(0) relies on at least one selected position and takes the first as the current
            // brush.
            Object obj = brushEditorFragment.adapter.getSelectedPositions().get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "adapter.selectedPositions[0]");
            BrushEffectData effectItem = brushEditorFragment.getEffectItem(((Number) obj).intValue());
            if (effectItem != null) {
                Pair stickerScale = this.fragment.buildStickerScale(effectItem);
                // When buildStickerScale returns null, the tap changes nothing.
                if (stickerScale != null) {
                    BrushSticker brushSticker = (BrushSticker) stickerScale.getFirst();
                    float floatValue = ((Number) stickerScale.getSecond()).floatValue();
                    float[] fArr = new float[]{motionEvent.getX(), motionEvent.getY()};
                    // mapPoints overwrites fArr in place, turning the tap's view coordinates into
                    // image coordinates.
                    this.fragment.inverseMatrix.mapPoints(fArr);
                    BrushStrokePath brushStrokePath = new BrushStrokePath(new PointF(fArr[0], fArr[1]), brushSticker, floatValue, brushSticker.getStartIndex());
                    this.fragment.appliedItemNames.add(brushSticker.getName());
                    this.fragment.reportSelectionEvent("brush_1st_item_apply");
                    // Calling startPath then commitPath records the tap as one complete history
                    // step, whereas a drag is committed only in BrushDrawListener.onPathEnd.
                    this.fragment.undoHistory.startPath(brushStrokePath);
                    this.fragment.undoHistory.commitPath(brushStrokePath);
                    this.fragment.updateUndoRedoButtons();
                }
            }
        }
        return false;
    }
}
