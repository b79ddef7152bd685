/*
 * Lays out the first few RecyclerView items as a stack of cards. Position 0 is added last so it
 * draws on top, and the cards behind it are shrunk and lifted. The RecyclerView comes from the
 * SwipeItemTouchHelper, and swipes are passed back to that helper in two ways: from this manager's
 * touch listener once a drag passes the touch slop, or from SwipeTouchLayout through
 * CardSwipeListener, which keeps a reference back to this manager.
 */
package com.elmerio.photoeditor.community.widget.swip;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.ui.swipe.SwipeConfig;
import app.ui.swipe.touch.SwipeItemTouchHelper;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    public final RecyclerView recyclerView;
    public final SwipeItemTouchHelper callback;
    public SwipeConfig cardHelper;

    public CardLayoutManager(SwipeItemTouchHelper callback, SwipeConfig cardHelper) {
        // The helper must already hold its RecyclerView, because the reference is captured only
        // once, here.
        this.recyclerView = callback.recyclerView;
        this.callback = callback;
        this.cardHelper = cardHelper;

    }

    /**
     * Static accessor that SwipeTouchLayout uses to reach the helper through a CardSwipeListener.
     */
    public static SwipeItemTouchHelper getCallback(CardLayoutManager manager) {
        return manager.callback;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    /**
     * Touch-down point, kept between events so later moves can be measured against it.
     */
    public float downX;
    public float downY;

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // v must be a direct child of recyclerView, otherwise getChildViewHolder throws.
            final RecyclerView.ViewHolder childVh = recyclerView.getChildViewHolder(v);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Returning false lets the view's own onTouchEvent handle the down as well.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Either axis reaching the touch slop on its own counts as a drag: with a 16px
                    // slop, a 20px horizontal move swipes even with no vertical movement.
                    boolean moveX = Math.abs(downX - event.getX()) >= ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                    boolean moveY = Math.abs(downY - event.getY()) >= ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                    if (moveX || moveY) {
                        callback.swipe(childVh);
                        return false;
                    }

                    // A move still within the slop is consumed, so the view's own onTouchEvent
                    // does not see it.
                    return true;
            }
            // Up, cancel and any other action go straight to the view's own handler.
            return v.onTouchEvent(event);
        }
    };

    public SwipeTouchLayout.SwipeTouchListener swipeListener = new CardSwipeListener(this);

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each layout pass scraps all attached views and rebuilds the stack from scratch.
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();
        cardHelper.getStackSize();
        cardHelper.getScaleStep();

        // 从最后一张开始绘制View
        itemCount = itemCount > 3 ? 3 : itemCount - 1;
        // itemCount has just been capped: 5 items give 3, so positions 3 down to 0 are added; 2
        // items give 1, so positions 1 and 0; 0 items give -1, and the loop does not run.
        for (int i = itemCount; i >= 0; i--) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // 计算itemView的边界
            int l, t, r, b;

            cardHelper.getMaxVisibleCount();
            // Starting offsets come from the measured size: a 600px-tall card gives an offsetStep
            // of 40 and t = 40*2 - 60 = 20.
            l = child.getMeasuredWidth() / 15;
            cardHelper.getMaxVisibleCount();
            int offsetStep = child.getMeasuredHeight() / 15;
            t = offsetStep * 2 - (child.getMeasuredHeight() / 10);
            // 宽度居中 上中下添加场景
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(child);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(child);
            // Three vertical cases. If t is at most half the free height, the card is centred on
            // both axes (for example a free height of 400 turns t = 20 into 200). If t lies
            // between half and all of the free height, t is kept and only the width is centred.
            // Otherwise the width becomes three quarters of the height plus 32dp, centred
            // horizontally.
            if (t <= heightSpace / 2) {
                t = heightSpace / 2;
                l = widthSpace / 2;
                r = l + getDecoratedMeasuredWidth(child);
                b = t + getDecoratedMeasuredHeight(child);
            } else if (t > heightSpace / 2 && t < heightSpace) {
                l = widthSpace / 2;
                r = l + getDecoratedMeasuredWidth(child);
                b = t + getDecoratedMeasuredHeight(child);
            } else {
                l = (getWidth() - (getDecoratedMeasuredHeight(child) / 4 * 3 + ScreenUtils.dpToPx(32.0F))) / 2;
                r = getWidth() - l;
                b = t + getDecoratedMeasuredHeight(child);
            }

			// 将这个itemView布置到target位置上
            layoutDecoratedWithMargins(child, l, t, r, b);
            // Each card behind the front one shrinks by 10% per level and is lifted by offsetStep
            // per level: with a 600px card, position 1 gets scale 0.9 and rises 40px, and position
            // 2 gets 0.8 and rises 80px.
            if (i > 0) {
                int level;
                float deltaScale;
                // Position 3 reuses level 2, so it gets the same 0.8 scale and lift as position 2
                // and sits directly behind it.
                if (i == 3) {
                    level = i - 1;
                    deltaScale = 1.0f - level * 0.1f;
                } else {// 计算第2~N-1张图的scale
                    level = i;
                    deltaScale = 1.0f - level * 0.1f;
                }
                child.setScaleX(deltaScale);
                child.setScaleY(deltaScale);
                cardHelper.getFirstVisibleIndex();
                child.setTranslationY(-level * offsetStep);
            } else {
                cardHelper.isEnabled();
            }
        }
    }

    /**
     * Holds the manager so SwipeTouchLayout can reach its RecyclerView and swipe helper; its down
     * and up callbacks do nothing.
     */
    static class CardSwipeListener implements SwipeTouchLayout.SwipeTouchListener {

        final CardLayoutManager cardLayoutManager;

        CardSwipeListener(CardLayoutManager cardLayoutManager) {
            this.cardLayoutManager = cardLayoutManager;
        }

        @Override
        public void onDown(MotionEvent e) {

        }

        @Override
        public void onUp(MotionEvent e) {

        }
    }

}
