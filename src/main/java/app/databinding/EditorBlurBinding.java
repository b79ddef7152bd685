/*
 * Binds the blur editor screen to a BlurEditorFragment and a BlurAdapter, and owns an included
 * DualImageBinding (template) that it keeps in step. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the template as well. executeBindings
 * installs the adapter on the recycler, puts the click listener on the preview image and hands the
 * fragment to the template's setItemActions before running the template's own pass. Dirty bits are
 * 0x1 for the fragment, 0x2 for the adapter and 0x4 for a full rebind, and taps on the preview
 * reach onItemClick, which opens the erase editor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import photoeditor.collage.maker.photo.editor.R;

public class EditorBlurBinding extends app.databinding.BlurEditorBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 12 matches the size of the bindings array; setIncludes records that the root (index
        // 0) contains an editor_bottom_layout include stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            0,  new String[] {"editor_bottom_layout"},
            new int[] {3},
            new int[] {R.layout.editor_bottom_layout});
        // Views without expressions are placed in slots 4 to 11 and passed to the super
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 4);
        sViewsWithIds.put(R.id.blur_view, 5);
        sViewsWithIds.put(R.id.transition_text, 6);
        sViewsWithIds.put(R.id.transition_seek_bar, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.save_loading_layout, 11);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    public final DualImageBinding template;
    // listeners
    public final View.OnClickListener mCallback1;

    public EditorBlurBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditorBlurBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.elmerio.photoeditor.edit.ui.blur.widget.BlurView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.blurRecyclerView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.previewImage.setTag(null);
        this.template = (DualImageBinding) bindings[3];
        // Registers the template as a child of this binding so that it is bound as part of this
        // one.
        setContainedBinding(this.template);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside all three masks (0x6, 0x4, 0x5), so a full rebind runs every
                // branch.
                mDirtyFlags = 0x4L;
        }
        // The template is invalidated too; otherwise a full rebind of this screen would leave the
        // included layout's views stale.
        template.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (template.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (29 == variableId) {
                setFragment((com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment) variable);
            }
            else if (15 == variableId) {
                setViewModel((app.editor.adapter.BlurAdapter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 mask, so a new fragment updates the template's item
            // actions but not the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.editor.adapter.BlurAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 mask, so the recycler gets the new adapter; a null
            // adapter is passed through as well.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner so that any LiveData it observes follows the
        // same lifecycle.
        template.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment fragment = mFragment;
        app.editor.adapter.BlurAdapter viewModel = mViewModel;

        // For example, setViewModel alone leaves flags 0x2: 0x2 & 0x6 sets the adapter, while 0x2
        // & 0x4 and 0x2 & 0x5 are 0, so those branches are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.blurRecyclerView.setAdapter(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.previewImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs before executeBindingsOn, so the child's pass already sees the new fragment.
            this.template.setItemActions(fragment);
        }
        executeBindingsOn(template);
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // fragment
        com.elmerio.photoeditor.edit.ui.blur.BlurEditorFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // With no fragment set, a tap on the preview is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.openEraseEditor();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
