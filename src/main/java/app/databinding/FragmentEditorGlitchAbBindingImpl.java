/*
 * Binds the glitch editor screen: a Boolean LiveData taken from the glitch view model controls
 * whether compareBD is shown. The reset and toggle buttons forward taps to a menu-visibility
 * listener. Setters and LiveData changes set dirty bits under the lock. executeBindings snapshots
 * and clears them, and re-reads the LiveData only when the view model, its LiveData or a full
 * refresh is pending. Clicks read the current paintState at the moment they happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentEditorGlitchAbBindingImpl extends GlitchEditorBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views have no binding expressions and are found by id into slots 4 to 10.
        sViewsWithIds.put(R.id.background_view, 4);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.image, 5);
        sViewsWithIds.put(R.id.img_out, 6);
        sViewsWithIds.put(R.id.seek_bar_group, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.save_loading_layout, 10);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener listener1;
    public final android.view.View.OnClickListener listener2;

    public FragmentEditorGlitchAbBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root) {
        this(mBindingComponent, root, mapBindings(mBindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding position
    private FragmentEditorGlitchAbBindingImpl(androidx.databinding.DataBindingComponent mBindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, 0, for the view model's LiveData.
        super(mBindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.elmerio.photoeditor.edit.opengl.GLZoomImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (com.elmerio.photoeditor.edit.ui.glitch.widget.CustomSeekBarGroupView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            );
        this.reset.setTag(null);
        // The root is held here because the superclass takes no parameter for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleButton.setTag(null);
        this.compareBD.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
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
        int glitchStateViewModelFilteredItemsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> glitchStateViewModelFilteredItems = null;
        boolean safeUnboxGlitchStateViewModelFilteredItemsGetValue = false;
        app.edit.glitch.ui.GlitchPanelViewModel glitchState = this.glitchState;

        if ((dirtyFlags & 0xdL) != 0) {



                if (glitchState != null) {
                    // read glitchState.viewModel.filteredItems
                    glitchStateViewModelFilteredItems = glitchState.getFilteredItems();
                }
                // Called on every pass through this block, so replacing glitchState moves
                // observation to the new view model's LiveData.
                updateLiveDataRegistration(0, glitchStateViewModelFilteredItems);
                // read safeUnbox(glitchState.viewModel.filteredItems.getValue())
                safeUnboxGlitchStateViewModelFilteredItemsGetValue = safeUnbox(glitchStateViewModelFilteredItems != null ? (java.lang.Boolean) glitchStateViewModelFilteredItems.getValue() : null);
            if((dirtyFlags & 0xdL) != 0) {
                    if(safeUnboxGlitchStateViewModelFilteredItemsGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
                // read safeUnbox(glitchState.viewModel.filteredItems.getValue()) ? View.VISIBLE : View.GONE
                glitchStateViewModelFilteredItemsViewVISIBLEViewGONE = ((safeUnboxGlitchStateViewModelFilteredItemsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners never change, so they are set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            // reset maps to case 1, which calls onHide; toggleButton maps to case 2, which calls
            // onShow.
            this.reset.setOnClickListener(listener1);
            this.toggleButton.setOnClickListener(listener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.compareBD.setVisibility(glitchStateViewModelFilteredItemsViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Both cases read paintState at click time and ignore the tap if it is null.
        switch(sourceId) {
        case 1: {
            // paintState != null
            boolean paintStateJavaLangObjectNull = false;
            // paintState
            app.editor.EditorMenuVisibilityListener paintState = this.paintState;



            paintStateJavaLangObjectNull = (paintState) != (null);
            if (paintStateJavaLangObjectNull) {


                paintState.onHide();
            }
            break;
            }
        case 2: {
            // paintState
            app.editor.EditorMenuVisibilityListener paintState = this.paintState;
            // paintState != null
            boolean paintStateJavaLangObjectNull = false;



            paintStateJavaLangObjectNull = (paintState) != (null);
            if (paintStateJavaLangObjectNull) {


                paintState.onShow();
            }
            break;
            }
        }
    }
    @Override
    public void setPaintState(app.editor.EditorMenuVisibilityListener PaintState) {
        // The 0x2 bit keeps hasPendingBindings true until the next pass, though no view update
        // depends on it.
        this.paintState = PaintState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setGlitchState(app.edit.glitch.ui.GlitchPanelViewModel GlitchState) {
        this.glitchState = GlitchState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the object registered from getFilteredItems, which arrives here
                // cast as a CombinedLiveData.
                app.ui.CombinedLiveData viewModelState = (app.ui.CombinedLiveData) object;
                return onChangeViewModelState(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelState(int fieldId) {
        // Field id 0 signals a new LiveData value. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks used in executeBindings, so it forces every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
