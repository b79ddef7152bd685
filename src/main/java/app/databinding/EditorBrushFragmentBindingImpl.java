/*
 * Binds the brush editor layout to a BrushEditorFragment through sixteen mapped views and one
 * included bottom layout. The constructor builds four index-tagged click listeners and schedules a
 * full rebind. setFragment sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings reads
 * and clears these bits, attaching the listeners on 0x2 and passing the fragment to the bottom
 * binding on either bit. A click calls onItemClick with its listener's index, which picks undo,
 * redo, preview or eraser on the fragment current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.editor.EditorMenuVisibilityListener;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class EditorBrushFragmentBindingImpl extends BrushEditorBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public final DualImageBinding mBottomLayoutBinding;
    @NonNull
    public final View.OnClickListener undoClickListener;
    @NonNull
    public final View.OnClickListener redoClickListener;
    @NonNull
    public final View.OnClickListener previewClickListener;
    @NonNull
    public final View.OnClickListener eraserClickListener;
    // 0x1: fragment changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    static {
        // Sized to the sixteen slots that mapBindings fills, so it must match the count passed in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Declares the bottom layout as included under the root, slot 0, and stored at slot 4,
        // which the constructor reads back as the nested DualImageBinding.
        sIncludes.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{4}, new int[]{R.layout.editor_bottom_layout});
        // Views found by id fill slots 5 to 15; slots 0 to 4 are filled by mapBindings without an
        // id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 5);
        sViewsWithIds.put(R.id.img_center, 6);
        sViewsWithIds.put(R.id.paint_brush_view, 7);
        sViewsWithIds.put(R.id.clip_view, 8);
        sViewsWithIds.put(R.id.edit_bottom, 9);
        sViewsWithIds.put(R.id.tv_size, 10);
        sViewsWithIds.put(R.id.seek_bar, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.action_group, 13);
        sViewsWithIds.put(R.id.size_indicator, 14);
        sViewsWithIds.put(R.id.color_recycler_view, 15);
    }
    public EditorBrushFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the inflated tree once and returns a sixteen-entry array indexed as in
        // the static tables; the private constructor casts each entry to the type the base class
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EditorBrushFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the count of observable local fields, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (android.widget.FrameLayout) bindings[5]
                , (com.elmerio.photoeditor.widget.AlphaImageView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.elmerio.photoeditor.widget.PaintBrushView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[11]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[10]
        );
        // Clears the tags that mapBindings used to find these views.
        this.brushPanel.setTag(null);
        this.previewImage.setTag(null);
        this.redoIcon.setTag(null);
        this.undoIcon.setTag(null);
        this.mBottomLayoutBinding = (DualImageBinding) bindings[4];
        // Linking the included binding ties its rebinds to this one; the check skips it when slot
        // 4 is empty.
        if (this.mBottomLayoutBinding != null) {
            setContainedBinding(this.mBottomLayoutBinding);
        }
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // These indices must match the branches in onItemClick: 1 is undo, 2 is redo, 3 is
        // preview and 4 the eraser.
        undoClickListener = new PositionClickListener(this, 1);
        redoClickListener = new PositionClickListener(this, 2);
        previewClickListener = new PositionClickListener(this, 3);
        eraserClickListener = new PositionClickListener(this, 4);
        // First pass: attaches the listeners and gives the bottom binding the fragment, still null
        // at this point.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces bit 0x1, which is harmless because executeBindings tests mask 0x3
            // for the fragment step.
            mDirtyFlags = 2;
        }
        mBottomLayoutBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so work is reported as pending even before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a flush based on this result covers
        // both bindings.
        if (mBottomLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id that setFragment notifies with; any other id returns false. A value of the
        // wrong type throws ClassCastException on the cast.
        if (29 == variableId) {
            setFragment((com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bottom binding observes with the same lifecycle as this one.
        mBottomLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings either sees the bit now or keeps
            // it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    // Dispatches a click by listener index to the bound fragment.
    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean fragmentJavaLangObjectNull = false;
        com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment fragment = this.mFragment;

        fragmentJavaLangObjectNull = (this.mFragment) != (null);
        // Clicks do nothing while no fragment is bound, and any index outside 1 to 4 does nothing.
        if (fragmentJavaLangObjectNull) {

            if(index == 1) {
                com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment fragment1 = this.mFragment;
                fragment1.undo();
            } else if(index == 2) {
                com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment fragment2 = this.mFragment;
                fragment2.redo();
            } else if(index == 3) {
                com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment fragment3 = this.mFragment;
                fragment3.onPreviewClick();
            } else if(index == 4) {
                this.mFragment.selectEraser();
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a bit set while views are being updated is
            // kept for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The listeners never change after construction, so they are attached only on a full
        // rebind; a flag value of 0x1 alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.previewImage.setOnClickListener(previewClickListener);
            this.redoIcon.setOnClickListener(redoClickListener);
            this.undoIcon.setOnClickListener(undoClickListener);
            this.eraserButton.setOnClickListener(eraserClickListener);
        }
        // Example: after setFragment alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // fragment, or null, becomes the bottom layout's item actions. A fragment that is not an
        // EditorMenuVisibilityListener throws here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBottomLayoutBinding.setItemActions((EditorMenuVisibilityListener) ((com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment)this.mFragment));
        }
        // Runs the included binding's pending work after its item actions are set, so it binds
        // with the current fragment.
        executeBindingsOn(mBottomLayoutBinding);
    }
}
