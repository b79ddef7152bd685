/*
 * Binds the paint editor screen and its included editor_bottom_layout. Five controls forward taps
 * to the paint fragment, and the same fragment is handed to the included binding as its item
 * actions. This binding keeps its own dirty bits for the fragment and for full refresh. The
 * included binding is invalidated with it, given the same lifecycle owner, checked for pending
 * work and executed at the end of each pass. Clicks look up the current fragment when they happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;
import photoeditor.collage.maker.photo.editor.R;

public class FragmentPaintEditorBindingImpl extends PaintEditorBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots in all. Slot 0, the root, contains editor_bottom_layout, whose
        // binding is stored at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"editor_bottom_layout"},
            new int[] {6},
            new int[] {R.layout.editor_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        // These views have no binding expressions and are found by id into slots 7 to 14.
        sViewsWithIds.put(R.id.ad_container, 7);
        sViewsWithIds.put(R.id.img_center, 8);
        sViewsWithIds.put(R.id.doodle_view, 9);
        sViewsWithIds.put(R.id.size_indicator, 10);
        sViewsWithIds.put(R.id.seek_bar, 11);
        sViewsWithIds.put(R.id.edit_bottom, 12);
        sViewsWithIds.put(R.id.compare, 13);
        sViewsWithIds.put(R.id.action_group, 14);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final DualImageBinding bindComponent;
    // listeners
    public final android.view.View.OnClickListener listener5;
    public final android.view.View.OnClickListener listener3;
    public final android.view.View.OnClickListener listener4;
    public final android.view.View.OnClickListener listener1;
    public final android.view.View.OnClickListener listener2;

    public FragmentPaintEditorBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root) {
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding position
    private FragmentPaintEditorBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields, so its onFieldChange returns false.
        super(mBindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.elmerio.photoeditor.widget.DoodleView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.nextBtn.setTag(null);
        this.clearBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 6 holds the included layout's binding object, not a View, because that slot was
        // registered in sIncludes.
        this.bindComponent = (DualImageBinding) bindings[6];
        // the included layout's binding gets this binding as its container
        ViewDataBinding containedBinding = this.bindComponent;
        if (containedBinding != null) {
            // With a containing binding set, rebind requests from the included layout are passed
            // up to this binding, so both layouts update in one pass.
            containedBinding.mContainingBinding = this;
        }
        this.labelBrush.setTag(null);
        this.labelEraser.setTag(null);
        this.labelMove.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        listener5 = new app.ui.click.PositionClickListener(this, 5);
        listener3 = new app.ui.click.PositionClickListener(this, 3);
        listener4 = new app.ui.click.PositionClickListener(this, 4);
        listener1 = new app.ui.click.PositionClickListener(this, 1);
        listener2 = new app.ui.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment fragment = this.fragment;

        if ((dirtyFlags & 0x2L) != 0) {

            // Routing: nextBtn goes to case 2 (undo), clearBtn to case 1 (redo), labelBrush to
            // case 3, labelEraser to case 4, and labelMove to case 5 (applyRemove).
            this.nextBtn.setOnClickListener(listener2);
            this.clearBtn.setOnClickListener(listener1);
            this.labelBrush.setOnClickListener(listener3);
            this.labelEraser.setOnClickListener(listener4);
            this.labelMove.setOnClickListener(listener5);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The fragment is passed on as an EditorMenuVisibilityListener; a null fragment passes
            // null to the included binding.
            this.bindComponent.setItemActions((app.editor.EditorMenuVisibilityListener) fragment);
        }
        // Runs the included binding's pending updates after this binding has pushed its new values
        // into it, so both land in the same pass.
        executeBindingsOn(this.bindComponent);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads fragment at click time and ignores the tap when it is null.
        switch(sourceId) {
        case 3: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment fragment = this.fragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragment.selectBrush();
            }
            break;
            }
        case 4: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment fragment = this.fragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragment.selectEraser();
            }
            break;
            }
        case 1: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment fragment = this.fragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragment.redo();
            }
            break;
            }
        case 2: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment fragment = this.fragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragment.undo();
            }
            break;
            }
        case 5: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment fragment = this.fragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragment.applyRemove();
            }
            break;
            }
        }
    }
    @Override
    public void setFragment(com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bindComponent.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (bindComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating the included binding as well makes a full refresh redraw both
                // layouts.
                mDirtyFlags = 0x2L;
        }
        bindComponent.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
