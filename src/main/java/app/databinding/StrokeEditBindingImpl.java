/*
 * Concrete binding for the stroke edit layout that maps four view slots, passes the two
 * TextStokeView slots to StrokeEditBinding, and turns clicks on them into calls on the bound
 * DeleteConfirmDialog. The constructor builds two PositionClickListener objects, each with this as
 * the callback and its own id, and the first bind pass attaches them. onItemClick then switches on
 * the id: id 1 asks the panel to confirm the delete, and id 2 dismisses it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.post.dialog.DeleteConfirmDialog;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.community.widget.TextStokeView;

import photoeditor.collage.maker.photo.editor.R;

public class StrokeEditBindingImpl extends StrokeEditBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_title takes slot 3; slots 1 and 2 hold the two stroke views and slot 0 is the root,
        // making the four slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    // views
    public final ConstraintLayout rootLayout;

    public StrokeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StrokeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes outlineView and slot 1 becomes strokeView, following the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (TextStokeView) bindings[2]
                , (TextStokeView) bindings[1]
                , (TextView) bindings[3]
        );
        this.outlineView.setTag(null);
        this.strokeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are assigned here because they are final. They are built before
        // invalidateAll, so they exist when the bind pass marked by 0x2 attaches them.
        mCallback2 = new PositionClickListener(this, 1);
        mCallback1 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that makes executeBindings attach the click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPanel(DeleteConfirmDialog Panel) {
        // The listeners read mPanel when clicked, so changing the panel needs no rebind. executeBindings() has
        // nothing to do for bit 0x1 alone.
        this.mPanel = Panel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // runs the pending bindings: the click listeners are set on the first pass
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction or invalidateAll the flags are 0x2, so this block sets mCallback1 on
        // outlineView and mCallback2 on strokeView.
        if ((dirtyFlags & 0x2L) != 0) {
            this.outlineView.setOnClickListener(mCallback1);
            this.strokeView.setOnClickListener(mCallback2);

        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // localize variables for thread safety
        DeleteConfirmDialog Panel = mPanel;
        boolean Panel_mAppPostDialogDeleteConfirmDialogJavaNull = false;

        // strokeView's listener, mCallback2, was built with id 1, which selects confirmDelete
        // here; outlineView's listener carries id 2, which selects dismissAllowingStateLoss. Any
        // other id does nothing, and so does a null panel.
        switch (id) {
            case 1: {

                DeleteConfirmDialog Callback = Panel;

                Panel_mAppPostDialogDeleteConfirmDialogJavaNull = (Panel) != (null);
                if (Panel_mAppPostDialogDeleteConfirmDialogJavaNull) {
                    if (Callback != null) {
                        Callback.confirmDelete();
                    }
                }
                break;
            }
            case 2: {

                DeleteConfirmDialog Callback1 = Panel;

                Panel_mAppPostDialogDeleteConfirmDialogJavaNull = (Panel) != (null);
                if (Panel_mAppPostDialogDeleteConfirmDialogJavaNull) {
                    if (Callback1 != null) {
                        Callback1.dismissAllowingStateLoss();
                    }
                }
                break;
            }

        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Listener on strokeView, built with id 1; mCallback1 is the outlineView listener, built with
     * id 2.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
}
