/*
 * Concrete binding for a layout of two text views under a LinearLayout root. It declares no
 * variables, so its dirty-flag cycle only sets and clears one bit. The public constructor maps the
 * view tree and hands the two text views to ViewEditBottomDialogBinding. It then schedules a first
 * rebind, and executeBindings answers that by clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class DiscardDialogBinding extends ViewEditBottomDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two text views take slots 1 and 2 of the bindings array, and slot 0 is the root
        // LinearLayout cast in the constructor.
        sViewsWithIds.put(R.id.tv_discard, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
    }
    public final LinearLayout mRootLayout;
    public long mDirtyFlags = -1L;
    public DiscardDialogBinding(DataBindingComponent bindingComponent, View root) {
        // An array length of 3 covers slots 0 through 2, the highest index used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DiscardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Registers this binding on the root view so it can be found from the view later, for
        // example through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag under the lock is all
            // that is needed for hasPendingBindings to report false afterward.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and no change ever asks for a
        // rebind.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
}
