/*
 * Binds a ratio item layout in which labelText is found by tag and two images are found by id,
 * driving labelText's selected state from one Boolean. executeBindings copies and clears the dirty
 * bits under the lock and, when bit 0x1 or the initial bit 0x2 is set, unboxes mFlagChecked and
 * passes it to BindingAdapters.bindSelected for labelText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class RatioItemBinding extends ToggleLabelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // img_ratio and img_selected take slots 2 and 3; labelText, found by tag, takes slot 1,
        // and the root takes slot 0.
        sViewsWithIds.put(R.id.img_ratio, 2);
        sViewsWithIds.put(R.id.img_selected, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RatioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, labelText and the two id-mapped images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RatioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag by which labelText was found, leaving its plain tag free.
        this.labelText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means bits raised during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flagChecked = mFlagChecked;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlagChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null mFlagChecked unboxes to false, so labelText is marked as not selected.
                androidxDatabindingViewDataBindingSafeUnboxFlagChecked = androidx.databinding.ViewDataBinding.safeUnbox(flagChecked);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on the first pass through the 0x2 bit, so the label's selected state is set
            // even before any value is given.
            app.common.view.binding.BindingAdapters.bindSelected(this.labelText, androidxDatabindingViewDataBindingSafeUnboxFlagChecked);
        }
    }
    /**
     * The constructor's invalidateAll replaces this with 0x2, the initial bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test, so the first pass applies the selected state.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored for any id here, and mFlagChecked is not assigned; true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change reports return false.
        switch (localFieldId) {
        }
        return false;
    }
}
