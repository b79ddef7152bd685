/*
 * Binds the beauty-inside layout to a BeautyInsideFragment, mapping ten views and wiring two click
 * listeners that report indices 1 and 2 to onItemClick. setFragment stores the fragment and sets
 * dirty bit 0x1, but executeBindings acts only on bit 0x2, where it attaches both listeners. The
 * fragment is read only when a click arrives, so replacing it takes effect without any view
 * update. Index 1 resets and closes, and index 2 saves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentBeautyInsideBindingImpl extends BeautyInsideBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View.OnClickListener closeClickListener;
    @NonNull
    public final View.OnClickListener confirmClickListener;
    // 0x1: fragment changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    static {
        // No layouts are included, so mapBindings receives a null include table.
        sIncludes = null;
        // Slots 3 to 9 come from these ids; slots 0 to 2 are located by mapBindings without an id
        // lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_touch, 3);
        sViewsWithIds.put(R.id.ad_container, 4);
        sViewsWithIds.put(R.id.beauty_inside_image, 5);
        sViewsWithIds.put(R.id.beauty_seek_bar, 6);
        sViewsWithIds.put(R.id.beauty_inside_type, 7);
        sViewsWithIds.put(R.id.save_loading, 8);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.progress_circular, 9);
    }
    public FragmentBeautyInsideBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Ten slots, indexed 0 to 9 as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBeautyInsideBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (com.elmerio.photoeditor.edit.opengl.GLZoomImageView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[6]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.elmerio.photoeditor.widget.CircleLoadingView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[8]
        );
        // Clears the tags that mapBindings used to find these views.
        this.closeIcon.setTag(null);
        this.confirmIcon.setTag(null);
        this.saveLoading.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These indices must match the branches in onItemClick.
        closeClickListener = new PositionClickListener(this, 1);
        confirmClickListener = new PositionClickListener(this, 2);
        // First pass attaches both click listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; bit 0x1 from setFragment has no effect on what
            // executeBindings does.
            mDirtyFlags = 2;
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
        // 29 is the id that setFragment notifies with; other ids return false, and a value of the
        // wrong type throws on the cast.
        if (29 == variableId) {
            setFragment((com.elmerio.photoeditor.edit.ui.beauty.BeautyInsideFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed as the local field count means no observable fields exist to report
        // changes.
        return false;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.edit.ui.beauty.BeautyInsideFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings either sees the bit or keeps it
            // for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // Dispatches a click by listener index to the bound fragment.
    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean fragmentJavaLangObjectNull = false;
        com.elmerio.photoeditor.edit.ui.beauty.BeautyInsideFragment fragment = this.mFragment;

        fragmentJavaLangObjectNull = (this.mFragment) != (null);
        // Clicks are ignored while no fragment is bound, and indices other than 1 and 2 are
        // ignored.
        if (fragmentJavaLangObjectNull) {

            if(index == 1) {
                com.elmerio.photoeditor.edit.ui.beauty.BeautyInsideFragment fragment1 = this.mFragment;
                fragment1.resetAndClose();
            } else if(index == 2) {
                com.elmerio.photoeditor.edit.ui.beauty.BeautyInsideFragment fragment2 = this.mFragment;
                fragment2.onSaveBtnClick();
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps any bit set mid-pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Attaches the listeners only when 0x2 is set: on the first pass and after invalidateAll.
        // A flag value of 0x1 alone leaves the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIcon.setOnClickListener(closeClickListener);
            this.confirmIcon.setOnClickListener(confirmClickListener);
        }
    }
}
