/*
 * Binds the enhance home layout to an EnhanceHomeFragment, mapping thirteen views and wiring two
 * index-tagged click listeners to onItemClick. This binding's full-rebind bit is 0x4, set by
 * invalidateAll; executeBindings attaches both listeners only when that bit is set. setFragment
 * sets bit 0x1, which changes no view, because the fragment is read only when a click arrives.
 * setViewModel only stores its argument and schedules nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import app.enhance.result.listeners.EnhanceHomeViewModel;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentEnhanceHomeBindingImpl extends EnhanceHomeBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final View.OnClickListener applyClickListener;
    @NonNull
    public final View.OnClickListener compareClickListener;
    // 0x1: fragment changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    static {
        // No layouts are included, so mapBindings receives a null include table.
        sIncludes = null;
        // Slots 3 to 12 come from these ids; slots 0 to 2 are located by mapBindings without an id
        // lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.preview_img, 4);
        sViewsWithIds.put(R.id.img_base, 5);
        sViewsWithIds.put(R.id.img_compare, 6);
        sViewsWithIds.put(R.id.line_layout, 7);
        sViewsWithIds.put(R.id.line_top, 8);
        sViewsWithIds.put(R.id.line_bottom, 9);
        sViewsWithIds.put(R.id.btn_compare, 10);
        sViewsWithIds.put(R.id.msg_tips, 11);
        sViewsWithIds.put(R.id.try_num_tips, 12);
    }
    public FragmentEnhanceHomeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEnhanceHomeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.elmerio.photoeditor.edit.ui.enhance.compare.CompareView) bindings[10]
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (com.elmerio.photoeditor.edit.ui.enhance.compare.CompareImageLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[12]
        );
        // Clears the tags that mapBindings used to find these views.
        this.applyButton.setTag(null);
        this.compareIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Index 2 leads to handleEnhanceClick and index 1 to goBack in onItemClick; applyButton
        // gets 2 and compareIcon gets 1.
        applyClickListener = new PositionClickListener(this, 2);
        compareClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit here is 0x4, not 0x2, and executeBindings tests the same bit.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so work is pending even before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id that setFragment notifies with; other ids return false.
        if (29 == variableId) {
            setFragment((com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed as the local field count means no observable fields are tracked.
        return false;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings sees the bit or keeps it for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    // The view model is not used by this layout.
    @Override
    public void setViewModel(@Nullable EnhanceHomeViewModel ViewModel) {
        // No dirty bit or notification is raised, so setting the view model never schedules a
        // rebind.
        this.mViewModel = ViewModel;
    }

    // Dispatches a click by listener index to the bound fragment.
    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean fragmentJavaLangObjectNull = false;
        com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment fragment = this.mFragment;

        fragmentJavaLangObjectNull = (this.mFragment) != (null);
        // A click with no bound fragment, or with an index other than 1 or 2, does nothing.
        if (fragmentJavaLangObjectNull) {

            if(index == 1) {
                com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment fragment1 = this.mFragment;
                fragment1.goBack();
            } else if(index == 2) {
                com.elmerio.photoeditor.edit.ui.enhance.EnhanceHomeFragment fragment2 = this.mFragment;
                fragment2.handleEnhanceClick();
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps bits set during the pass.
            mDirtyFlags = 0;
        }

        // After setFragment alone the flags are 0x1, and 0x1 & 0x4 is 0, so nothing runs; after
        // invalidateAll the flags are 4 and both listeners are attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.applyButton.setOnClickListener(applyClickListener);
            this.compareIcon.setOnClickListener(compareClickListener);
        }
    }
}
