/*
 * A linear layout manager whose smooth scrolls run at a speed set through the public
 * scrollSpeedPerInch field.
 */
package com.elmerio.photoeditor.ui.home.adapter;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    public float scrollSpeedPerInch;
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Scroll time per pixel, scaled by the screen density
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics){
                // With scrollSpeedPerInch at 25 and a density of 2.0, each pixel takes 12.5. The
                // field stays 0 until it is set.
                return scrollSpeedPerInch / displayMetrics.density;
            }
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses the outer manager's direction toward the target, which depends on its
                // orientation and its current first child, and is null when there are no children.
                return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected ScrollLinearLayoutManager() {
        super(null);
    }
}
