/*
 * Frame layout that takes a touch gesture away from its children once the finger has moved past
 * the touch slop, then forwards every later move as a swipe of the card that contains it.
 * onInterceptTouchEvent records the down point and decides when to take over the gesture. After
 * that, onTouchEvent turns moves into swipe calls through the CardSwipeListener set with
 * setSwipeTouchListener.
 */
package com.elmerio.photoeditor.community.widget.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeTouchLayout extends FrameLayout {

    public float downX, downY;
    /**
     * Set once a gesture passes the slop and cleared on the next down, so every later move and the
     * final up stay intercepted.
     */
    public boolean isSwiping;

    public SwipeTouchListener swipeListener;

    public interface SwipeTouchListener {
        void onDown(MotionEvent e);
        void onUp(MotionEvent e);
    }


    public SwipeTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The parent's return value is ignored; only the switch below decides interception.
        super.onInterceptTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isSwiping = false;
                downX = ev.getX();
                downY = ev.getY();

                if (swipeListener != null) {
                    swipeListener.onDown(ev);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                // Distance is measured in a straight line from the down point: 12px right and 9px
                // down gives 15, which intercepts when the slop is 15 or less.
                double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                if (isSwiping || Math.abs(delta) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isSwiping = true;
                    // Returning true takes the rest of the gesture from the children and routes it
                    // to onTouchEvent here.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (isSwiping) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (swipeListener != null) {
                    // The listener must be a CardLayoutManager.CardSwipeListener or this cast
                    // throws, and this layout must be a direct child of that manager's
                    // RecyclerView; swipe is called again on every move.
                    CardLayoutManager.CardSwipeListener listener = ((CardLayoutManager.CardSwipeListener) swipeListener);
                    final RecyclerView.ViewHolder childVh = listener.cardLayoutManager.recyclerView.getChildViewHolder(this);
                    CardLayoutManager.getCallback(listener.cardLayoutManager).swipe(childVh);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (swipeListener != null) {
                    // The listener hears the up before the return value is chosen, so it is
                    // notified whether or not a swipe happened.
                    swipeListener.onUp(event);
                }
                if (isSwiping) {
                    return true;
                }
                return false;
        }
        return super.onTouchEvent(event);
    }

    public void setSwipeTouchListener(SwipeTouchListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
