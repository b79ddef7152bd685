package app.brush.edit;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;

import java.util.List;

/**
 * Makes the color row endless by mapping every adapter position back onto the color list.
 */
public final class BrushEffectAdapter extends m.a.b.b {
    public final ColorListHolder parent;

    public BrushEffectAdapter(ColorListHolder colorListHolder, List list) {
        super(list, null);
        this.parent = colorListHolder;
    }

    // Endless list: positions wrap around the color list.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public m.a.b.m.e h(int i) {
        // The color list must not be empty, or the modulo divides by zero. With 5 colors, position
        // 13 gives item 3.
        return (ColorCircleItem) super.h(i % BrushEditorFragment.colorListOf(this.parent.this$0).size());
    }
}
