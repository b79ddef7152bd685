package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuVisibilityListener;
import app.ui.click.PositionClickListener;

/**
 * Bottom bar with two image buttons that forward clicks to an EditorMenuVisibilityListener by
 * position.
 */
public class EditorBottomLayoutWhiteBindingImpl extends EditorBottomLayoutWhiteBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final View.OnClickListener decreaseListener;
    @NonNull
    public final View.OnClickListener increaseListener;

    /**
     * Bit 1 is the listener and bit 2 is the initial pass. invalidateAll() overwrites the starting -1 with 2.
     */
    public long dirtyFlags = -1;

    public EditorBottomLayoutWhiteBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Size 2 covers indices 0 and 1. The super call uses only root[0] as the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed in here.
    private EditorBottomLayoutWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {

        super(bindingComponent, root[0], 0, (AppCompatImageView) bindings[0],
                (AppCompatImageView) bindings[1]);


        this.imgLeft.setTag(null);
        this.imgRight.setTag(null);
        setRootTag(root);
        // Both listeners must exist before invalidateAll() sets bit 2, because executeBindings() installs them on that bit.
        decreaseListener = new PositionClickListener(this, 2);
        increaseListener = new PositionClickListener(this, 1);

        // Invalidate after listener init
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock so a concurrent setListener keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the initial pass installs click listeners. Bit 1 alone changes nothing here because
        // onItemClick reads listener at click time.
        if ((dirtyFlags & 2L) != 0) {
            imgLeft.setOnClickListener(increaseListener);
            imgRight.setOnClickListener(decreaseListener);

        }
    }

    /**
     * imgLeft reaches position 1 and calls onHide, and imgRight reaches 2 and calls onShow.
     * With no listener the click is ignored.
     */
    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1:
                if (mItem != null) {
                    mItem.onHide();
                }
                break;
            case 2:
                if (mItem != null) {
                    mItem.onShow();
                }
                break;
        }
    }

    @Override
    public void setItem(@Nullable EditorMenuVisibilityListener listener) {
        this.mItem = listener;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        // Assigns 2, dropping any pending bit 1, which executeBindings() never checks anyway.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
