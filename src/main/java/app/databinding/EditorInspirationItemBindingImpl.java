/*
 * Binds one inspiration list item: a rounded image and a mask view, found by id under a
 * ConstraintLayout root. No expressions are bound, so each binding pass only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public class EditorInspirationItemBindingImpl extends EditorInspirationItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        // R here is the imported photoeditor.collage.maker.photo.editor.R, the same class the next
        // line names in full.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.mask, 2);
    }

    public EditorInspirationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two mapped views at 1 and 2.
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    private EditorInspirationItemBindingImpl(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] objs) {
        super(bindingComponent, root, localFieldCount, (RoundImageView) objs[1]
                , (android.view.View) objs[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) objs[0];
        // The root's tag is cleared here, and the public constructor then stores the binding on it
        // under the dataBinding id.
        this.mboundView0.setTag(null);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
    public void invalidateAll() {
        // One bit is enough because the layout has no variables. requestRebind then schedules the
        // empty pass.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
