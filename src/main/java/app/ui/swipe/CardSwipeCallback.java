/*
 * Controls swiping for a stacked card deck as a SwipeItemTouchHelper callback. getMovementFlags
 * allows swiping only under CardLayoutManager. onChildDraw tilts the dragged card and rescales and
 * shifts the cards beneath it as the gesture progresses. onSwiped turns a finished swipe into a
 * skip or like on the matching UserPost. clearView resets the tilt afterwards. The listener must
 * be a PostSwipeListener and any callback a PostEmptyHandler, because both are cast.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.community.repository.UserPost;
import com.elmerio.photoeditor.community.widget.swip.CardLayoutManager;
import com.elmerio.photoeditor.community.widget.swip.SwipeTouchLayout;

import app.community.detail.CommunityInspirationFragment;
import app.community.detail.PostSwipeListener;
import app.community.detail.PostEmptyHandler;
import app.ui.swipe.touch.SwipeItemTouchHelper;

import androidx.paging.PagedList;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public class CardSwipeCallback<T> extends SwipeItemTouchHelper.ItemTouchCallback {
    public SwipeEventListener<T> callback;
    public SwipeConfig config;
    /**
     * Starts true and is set back to true at the end of each onSwiped; AttachCheckRunnable also
     * sets it true when it abandons a pending swipe.
     */
    public boolean isSwipeReady = true;
    public final RecyclerView recyclerView;
    public OnSwipeListener swipeListener;

    public interface OnSwipeListener<T> {
    }

    public CardSwipeCallback(RecyclerView recyclerView, OnSwipeListener<T> onSwipeListener, SwipeConfig swipeConfig) {
        this.recyclerView = recyclerView;
        this.config = swipeConfig;
        this.swipeListener = onSwipeListener;
        this.callback = swipeConfig.callback;
    }

    @Override
    public boolean onMove(RecyclerView parent, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        this.config.getMinScale();
        return 0.5f;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off and onMove returning false, cards are never reordered.
        this.config.isStacked();
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView parent, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        // swiping works only under CardLayoutManager, in all four directions, while any
        // other layout manager gets 0 and cannot swipe
        if (parent.getLayoutManager() instanceof CardLayoutManager) {
            this.config.getSwipeDistance();
            // With UP = 1, DOWN = 2, LEFT = 4 and RIGHT = 8 this is 15, so the returned flags are
            // 15 << 8 | 15 = 3855.
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            swipeFlags = 0;
        }
        // swipe flags go into both the swipe-state byte and the idle-state byte, no drag flags
        return swipeFlags << 8 | swipeFlags;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float rawProgress;
        float progress;
        super.onChildDraw(canvas, parent, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View view = viewHolder.itemView;
        // Horizontal ratio: dX over 60% of the list width, so a 300 px drag on a 1000 px list
        // gives 0.5. This ratio also drives rotation on vertical drags, while progress follows the
        // dominant axis, with ties going to the vertical ratio over 40% of the height.
        float width = dX / (((float) parent.getWidth()) * 0.6f);
        if (Math.abs(dX) > Math.abs(dY)) {
            rawProgress = width;
            int horizontalSign = (dX > 0.0f ? 1 : (dX == 0.0f ? 0 : -1));
        } else {
            float height = dY / (((float) parent.getHeight()) * 0.4f);
            int verticalSign = (dY > 0.0f ? 1 : (dY == 0.0f ? 0 : -1));
            rawProgress = height;
        }
        if (rawProgress > 1.0f) {
            progress = 1.0f;
        } else {
            progress = rawProgress < -1.0f ? -1.0f : rawProgress;
        }
        if (width > 1.0f) {
            width = 1.0f;
        } else if (width < -1.0f) {
            width = -1.0f;
        }
        // With maxRotation 15, a full right drag sets rotation to 345 and a full left drag sets it
        // to 375, tilting the card in opposite directions.
        view.setRotation(360.0f - this.config.getMaxRotation() * width);
        int childCount = parent.getChildCount();
        // When there are more children than stackSize (3), index 0 is skipped; the last child is
        // never rescaled here.
        int index = childCount > this.config.getStackSize() ? 1 : 0;
        for (; index < childCount - 1; index++) {
            View child = parent.getChildAt(index);
            int depth = (childCount - index) - 1;
            float scaleStep = 1.0f - (((float) depth) * this.config.getScaleStep());
            // depth counts the positions below the last child. With scaleStep 0.1, depth 1 scales
            // from 0.9 at rest to 1.0 at full progress, and depth 2 from 0.8 to 0.9, so each card
            // grows into the slot above it.
            float scale = (this.config.getScaleStep() * Math.abs(progress)) + scaleStep;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Shifts a card up by (depth - |progress|) times the dragged view's height, divided by
            // maxVisibleCount. With height 1500 and depth 1, that is -100 at rest and 0 at full
            // progress.
            child.setTranslationY((-(((float) depth) - Math.abs(progress)) * ((float) view.getMeasuredHeight())) / ((float) this.config.getMaxVisibleCount()));
            Float scaleValue = Float.valueOf(scale);
            if (scaleValue.floatValue() <= 0.8f || scaleValue.floatValue() >= 1.0f) {
                child.findViewById(R.id.bg_pic).setBackgroundColor(Color.parseColor("#E1E4F2"));
            } else {
                // Applies only when the scale is strictly between 0.8 and 1.0. For a scale of
                // 0.85, the difference 0.05 becomes round(5) / 10 = 0.5, which gives rgb(209, 213,
                // 235).
                float shade = ((float) Math.round(Math.abs(0.9d - ((double) scaleValue.floatValue())) * ((double) 100))) / 10.0f;
                child.findViewById(R.id.bg_pic).setBackgroundColor(Color.rgb(((int) (31.0f * shade)) + 194, (int) (shade * 29.0f + 199.0f), (int) (shade * 13.0f + 229.0f)));
            }
        }
        if (this.callback != null && Math.abs(progress) != 0.0f) {
            PostEmptyHandler handler = (PostEmptyHandler) this.callback;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.d("ContentValues", "onSwiped: direction: " + direction + " pos: " + viewHolder.getAdapterPosition() + "--" + viewHolder.getLayoutPosition());
        View view = viewHolder.itemView;
        if (view instanceof SwipeTouchLayout) {
            ((SwipeTouchLayout) view).setSwipeTouchListener(null);
        } else {
            view.setOnTouchListener(null);
        }
        // The layout position indexes the fragment's PagedList. checkNotNull throws if the adapter
        // has no current list, and a null entry, such as a placeholder, skips both the like and
        // the skip call.
        int layoutPosition = viewHolder.getLayoutPosition();
        OnSwipeListener<T> onSwipeListener = this.swipeListener;
        PostSwipeListener postSwipeListener = (PostSwipeListener) onSwipeListener;
        PagedList pagedList = postSwipeListener.fragment.getPostAdapter().getCurrentList();
        Intrinsics.checkNotNull(pagedList);
        Object item = pagedList.get(layoutPosition);
        UserPost userPost = (UserPost) item;
        if (userPost != null) {
            // every direction other than LEFT, up and down included, counts as
            // a right swipe
            if (direction == ItemTouchHelper.LEFT) {
                postSwipeListener.fragment.getViewModel().skipPost(userPost.getId());
            } else {
                postSwipeListener.fragment.getViewModel().likePost(userPost.getId());
            }
        }
        // isSwipeReady is restored first; then, whenever a callback exists, onEmpty is called
        // after every swipe.
        this.isSwipeReady = true;
        SwipeEventListener<T> swipeEventListener = this.callback;
        if (swipeEventListener != null) {
            ((PostEmptyHandler) swipeEventListener).onEmpty();
        }
    }

    @Override
    public void clearView(RecyclerView parent, RecyclerView.ViewHolder viewHolder) {
        super.clearView(parent, viewHolder);
        viewHolder.itemView.setRotation(0.0f);
    }
}
