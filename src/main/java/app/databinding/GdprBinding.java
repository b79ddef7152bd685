/*
 * Binds a consent screen layout to its fragment, so that a click on the agree text calls the
 * fragment's acceptGdpr. Views are mapped into a six-slot array and passed to the parent class.
 * setFragment, or setVariable with id 29, stores the fragment, marks it dirty and requests a
 * rebind. executeBindings attaches mCallback to the agree text on the pass after invalidateAll.
 * onItemClick reads the fragment field when the click happens, so a fragment set after the
 * listener was attached is still used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.ui.gdpr.GdprFragment;

import photoeditor.collage.maker.photo.editor.R;

public class GdprBinding extends GdprFragmentBinding
        implements PositionClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds;
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public final View.OnClickListener mCallback;
    public final ConstraintLayout mRoot;

    public long mDirtyFlags = -1L;

    public GdprBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root and index 1 is the agree text, which has no entry in sViewsWithIds;
        // indexes 2 to 5 come from the ids registered below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GdprBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (Guideline) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        // The agree text's tag is reset once mapping has placed it in slot 1, as is done for the
        // root.
        this.agreeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This binding creates only one listener, with id 1, so onItemClick does not branch on the
        // id it receives.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the flag executeBindings checks before attaching the click listener, so a
            // full invalidation re-attaches it; the fragment bit 0x1 is not part of this value.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the invalidation bit attaches the listener. setFragment does not need to re-attach
        // it because onItemClick looks the fragment up on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.agreeText.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // A click before any fragment is set, or after it has been set to null, does nothing.
        boolean fragmentNullCheck = this.fragment != null;
        if (fragmentNullCheck) {
            com.elmerio.photoeditor.ui.gdpr.GdprFragment fragmentCallAcceptGdpr
                    = this.fragment;
            fragmentCallAcceptGdpr.acceptGdpr();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the same id setFragment passes to notifyPropertyChanged. Any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (29 == variableId) {
            setFragment((GdprFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(GdprFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_gdpr, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.tv_welcome, 4);
        sViewsWithIds.put(R.id.tv_describe, 5);
    }
}
