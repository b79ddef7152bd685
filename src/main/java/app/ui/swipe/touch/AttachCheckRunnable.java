/*
 * Delivers a finished swipe later. run logs the holder's state and gives up if the RecyclerView is
 * missing or detached, the swipe was overridden, or the item has no layout position. Otherwise it
 * calls the owner's callback.onSwiped once the item animator and the helper's own animations have
 * both stopped, and re-posts itself until then.
 */
package app.ui.swipe.touch;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.swipe.CardSwipeCallback;

public class AttachCheckRunnable implements Runnable {
    public final int direction;
    public final SwipeItemTouchHelper owner;
    public final SwipeItemTouchHelper.SwipeHolder viewHolder;

    public AttachCheckRunnable(SwipeItemTouchHelper helper, SwipeItemTouchHelper.SwipeHolder swipeHolder, int direction) {
        this.owner = helper;
        this.viewHolder = swipeHolder;
        this.direction = direction;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("run: ");
        sb.append(this.viewHolder.itemHolder.getAdapterPosition());
        sb.append("--");
        sb.append(this.viewHolder.itemHolder.getLayoutPosition());
        sb.append("overridden ");
        sb.append(!this.viewHolder.overridden);
        sb.append(" ---  ");
        RecyclerView recyclerView = this.owner.recyclerView;
        boolean isAttached = true;
        sb.append(recyclerView != null && recyclerView.isAttachedToWindow());
        Log.d("TAG", sb.toString());
        if (recyclerView == null || !recyclerView.isAttachedToWindow()) {
            isAttached = false;
        }
        if (!isAttached || this.viewHolder.overridden || this.viewHolder.itemHolder.getLayoutPosition() == -1) {
            ((CardSwipeCallback) this.owner.callback).isSwipeReady = true;
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = this.owner.recyclerView.getItemAnimator();
        if ((itemAnimator == null || !itemAnimator.isRunning()) && !this.owner.hasRunningAnimations()) {
            this.owner.callback.onSwiped(this.viewHolder.itemHolder, this.direction);
        } else {
            // Re-posting to the RecyclerView's message queue retries later, so an animation that
            // never stops keeps this retrying.
            this.owner.recyclerView.post(this);
        }
    }
}
