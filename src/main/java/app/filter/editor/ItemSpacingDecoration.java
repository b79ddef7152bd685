/*
 * Sets the horizontal gaps of a list's items. The item at adapter position 0 gets edgeSpacing on
 * its left, the item at lastPosition gets it on its right, and every side facing another item gets
 * spacing. So two neighbours are 2 × spacing apart: spacing 4 and edgeSpacing 16 give 8 between
 * items and 16 at both ends. Top and bottom offsets are never set.
 */
package app.filter.editor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int edgeSpacing;
    public final int lastPosition;

    public ItemSpacingDecoration(int spacing, int edgeSpacing, int lastPosition) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.lastPosition = lastPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Position 0 is checked first, so when lastPosition is also 0 the lone item gets
        // edgeSpacing only on its left.
        if (adapterPosition == 0) {
            outRect.left = this.edgeSpacing;
            outRect.right = this.spacing;
        } else if (adapterPosition == this.lastPosition) {
            outRect.left = this.spacing;
            outRect.right = this.edgeSpacing;
        } else {
            outRect.right = this.spacing;
            outRect.left = this.spacing;
        }
    }
}
