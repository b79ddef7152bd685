/*
 * Concrete binding for the frame editor layout: it maps the inflated view tree into nine slots,
 * passes the tagged views to FrameEditorBinding and links an included bottom layout binding.
 * Changes are tracked in mDirtyFlags, where bit 0x1 means the fragment changed and bit 0x4 is set
 * by invalidateAll. Setters set bits and request a rebind, and executeBindings reads and clears
 * them under the lock before acting. The included binding also receives this layout's lifecycle
 * owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.frame.FrameEditorFragment;

import app.edit.frame.model.FrameViewModel;
import app.editor.EditorMenuVisibilityListener;
import photoeditor.collage.maker.photo.editor.R;

public class FrameEditorBindingImpl extends FrameEditorBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots match the count given to mapBindings. Slot 0 is the root, which includes
        // editor_bottom_layout with its binding in slot 1, and the id map below fills slots 2 to
        // 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{1},
                new int[]{R.layout.editor_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.show_img, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.bottom_container, 5);
        sViewsWithIds.put(R.id.color_recycler_view, 6);
        sViewsWithIds.put(R.id.detail_fragment_container, 7);
        sViewsWithIds.put(R.id.save_loading_layout, 8);
    }

    // views
    public final DualImageBinding bottomLayout;
    public final ConstraintLayout rootLayout;

    public FrameEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FrameEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, matching onFieldChange always returning false. The slots
        // are cast in the base constructor's parameter order, so slot 5 goes to bottomContainer
        // and slot 3 goes to showImg.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (View) bindings[5]
                , (RecyclerView) bindings[6]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[8]
                , (CustomSeekBar) bindings[4]
                , (GLZoomImageView) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root layout, which leaves it free for other
        // use.
        rootLayout.setTag(null);
        this.bottomLayout = (DualImageBinding) bindings[1];
        ViewDataBinding bottomLayoutBinding = bottomLayout;
        if (bottomLayoutBinding != null) {
            // link the included layout's binding to this one
            bottomLayoutBinding.mContainingBinding = this;
        }
        // Storing the binding under the data binding tag lets DataBindingUtil.getBinding(root)
        // return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs after the field initializer has set mDirtyFlags to all ones and replaces that
        // value with 0x4, so the first bind pass still passes the fragment to the bottom layout.
        invalidateAll();
    }

    // marks all bindings dirty, the included layout's too
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    // whether this binding or the included one is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 29 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (29 == variableId) {
            setFragment((FrameEditorFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(FrameEditorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: if the flags are 0 after a bind pass, setFragment leaves 0x1, and since 0x1 &
        // 0x5 is nonzero, the next pass calls setItemActions with the new fragment.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setListener(FrameViewModel Listener) {
        this.mListener = Listener;
    }

    // runs the pending bindings and then those of the included layout
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrameEditorFragment Fragment = mFragment;
        // 0x5 combines the fragment bit and the invalidateAll bit; a null fragment passes the cast
        // and is handed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            bottomLayout.setItemActions((EditorMenuVisibilityListener) Fragment);
        }
        // Called on every pass, even when no bit matched, so the included binding's own pending
        // changes are still applied.
        executeBindingsOn(bottomLayout);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so its bindings follow this layout's
        // lifecycle.
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
