package app.beauty;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A LinearSmoothScroller that snaps the target view item to the start.
 */
public final class SnapScroller extends LinearSmoothScroller {

    public SnapScroller(Context context) {
        super(context);
    }

    @Override
    public int getHorizontalSnapPreference() {
        // Aligns the target item's start edge with the list's start instead of the nearest visible
        // edge.
        return SNAP_TO_START;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
