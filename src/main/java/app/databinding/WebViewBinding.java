/*
 * Concrete data binding for a layout with a ConstraintLayout root, one web view and no binding
 * expressions. It maps the views, tags the root with itself and keeps only the dirty-flag
 * bookkeeping that ViewDataBinding requires.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.LollipopFixedWebView;

import photoeditor.collage.maker.photo.editor.R;

public class WebViewBinding extends WebViewBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The web view is found by id into slot 1, and the root fills slot 0 of the two-entry
        // array.
        sViewsWithIds.put(R.id.web_view, 1);
    }
    /**
     * Starts at -1 and becomes 0x1 when the constructor calls invalidateAll; any nonzero value
     * reports pending bindings.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebViewBinding(DataBindingComponent component, android.view.View root) {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] objs) {
        // Zero local fields means nothing is observed, so onFieldChange has nothing to act on.
        super(bindingComponent, root, 0
            , (LollipopFixedWebView) objs[1]);
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a bind just clears the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
