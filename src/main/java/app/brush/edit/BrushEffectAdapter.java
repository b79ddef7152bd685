/*
 * Adapter for the brush color circles that behaves as an endless list. It reports
 * Integer.MAX_VALUE items and maps every position back onto the colors with a modulo.
 */
package app.brush.edit;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public final class BrushEffectAdapter extends FlexibleAdapter<ColorCircleItem> {
    public final BrushEditorFragment parent;

    public BrushEffectAdapter(BrushEditorFragment fragment, List<ColorCircleItem> list) {
        super(list, null);
        this.parent = fragment;
    }

    // Endless list: positions wrap around the color list.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public ColorCircleItem getItem(int i) {
        // The size comes from the fragment's color list, which must match the adapter's items.
        // With 5 colors, position 12 maps to item 2; an empty list makes the int modulo throw
        // ArithmeticException.
        return super.getItem(i % this.parent.getColorList().size());
    }
}
