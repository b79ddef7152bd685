/*
 * Concrete binding for a guide video card. It finds the rounded container, the video and the
 * description by view id, and takes the root and an action button from tagged slots. The first
 * rebind wires the button to a PositionClickListener. A tap goes through onItemClick to
 * onCloseClicked on the current effectHandler. Bit 2 of the dirty flags means full invalidation
 * and bit 1 a new handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import app.ui.guide.dialog.GuideDialogFragment;

import com.elmerio.photoeditor.community.widget.ButtonWithTextView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class VideoCardBindingImpl extends VideoCardBinding implements PositionClickListener.ItemClickCallback {

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come after the two tagged views: slot 0 is the root and slot 1 the action
        // button.
        VideoCardBindingImpl.sViewsWithIds.put(R.id.container, 2);
        VideoCardBindingImpl.sViewsWithIds.put(R.id.video_view, 3);
        VideoCardBindingImpl.sViewsWithIds.put(R.id.tv_describe, 4);
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public final ButtonWithTextView actionButton;
    public final View.OnClickListener clickListener;

    public long mDirtyFlags = -1L;

    public VideoCardBindingImpl(DataBindingComponent pContext, View view) {
        // Five slots, indices 0 through 4, matching the id table.
        this(pContext, view,
                ViewDataBinding.mapBindings(pContext, view, 5, VideoCardBindingImpl.sIncludes, VideoCardBindingImpl.sViewsWithIds));
    }

    // The views are looked up once and handed over by their binding index.
    private VideoCardBindingImpl(DataBindingComponent pContext, View view, Object[] bindings) {
        // The parent receives the container, the description and the video in its own parameter
        // order, which is not slot order.
        super(pContext, view, 0,
                ((RoundedConstraintLayout) bindings[2]),
                ((TextView) bindings[4]),
                ((VideoView) bindings[3]));
        this.container = ((ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        this.actionButton = ((ButtonWithTextView) bindings[1]);
        this.actionButton.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built before invalidateAll, so the requested pass never attaches a null listener.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so flags raised during the pass
            // survive to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The initial -1 has bit 2 set, so the listener is attached on the first pass. A later
        // setEffectHandler alone leaves 1, and 1 & 2 is 0, so nothing is rewired.
        if ((dirtyFlags & 2L) != 0) {
            actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int pId, View view) {
        // pId is not checked, because position 1 is the only listener built. A local copy keeps
        // the null check and the call on one object. With no handler set, the tap is dropped.
        GuideDialogFragment holder1 = effectHandler;
        if (holder1 != null) {
            holder1.onCloseClicked();
        }
    }

    @Override
    public void setEffectHandler(GuideDialogFragment pHolder) {
        this.effectHandler = pHolder;
        synchronized (this) {
            // Bit 1 is not read by executeBindings, since the click path reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        // Property id 29 is announced to observers before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int pId, Object pArgs, int pLoc) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
