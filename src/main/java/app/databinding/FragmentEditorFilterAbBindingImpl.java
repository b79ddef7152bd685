/*
 * Binds a filter editor screen to a FilterEditorViewModel and an EditorMenuVisibilityListener. The
 * model's selection-checker LiveData is watched in observed slot 0, and its Boolean value decides
 * whether fragmentContentView is VISIBLE or GONE. Redo and undo taps reach the preview-state
 * listener through onItemClick. A new model, a LiveData change and invalidateAll each set their
 * own dirty bit, and executeBindings snapshots and clears those bits under the instance lock. It
 * then re-reads the LiveData and re-registers it each time the visibility is recomputed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.editor.EditorMenuVisibilityListener;
import app.filter.editor.FilterEditorViewModel;
import app.ui.CombinedLiveData;
import app.ui.click.PositionClickListener;

public class FragmentEditorFilterAbBindingImpl extends FragmentEditorFilterAbBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so views are resolved only by tag and by the id table.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 4 to 11. Slots 1 to 3 are the tagged undo, redo and content views.
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.background_view, 4);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.ad_container, 5);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.image, 6);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.img_out, 7);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.seek_bar, 8);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guideline, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guideline2, 10);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.save_loading_layout, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickListener1;
    public final android.view.View.OnClickListener clickListener2;

    public FragmentEditorFilterAbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 array slots, for views indexed 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEditorFilterAbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which executeBindings fills with the selection
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.elmerio.photoeditor.edit.opengl.GLZoomImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        this.redoIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.undoIv.setTag(null);
        this.fragmentContentView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new PositionClickListener(this, 1);
        clickListener2 = new PositionClickListener(this, 2);
        // Sets only 0x8. Since 0x8 is part of the 0xd mask, the first pass both attaches the
        // listeners and computes visibility.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterEditorViewModel adjustModel = mAdjustModel;
        LiveData<java.lang.Boolean> adjustModelSelectionChecker = null;
        java.lang.Boolean adjustModelSelectionCheckerGetValue = null;
        int adjustModelSelectionCheckerGetValueViewVISIBLEViewGONE = 0;

        // 0xd combines 0x1 (observed LiveData changed), 0x4 (setAdjustModel) and 0x8
        // (invalidateAll). setPreviewState's 0x2 is left out because that listener is only read on
        // click.
        if ((dirtyFlags & 0xdL) != 0) {


            // With no model, the checker stays null and the visibility ends up GONE.
            if (adjustModel != null) {
                // read adjustModel.getSelectionChecker()
                adjustModelSelectionChecker = adjustModel.getSelectionChecker();
            }
            // Puts this LiveData, or null, into observed slot 0 in place of whatever was there.
            // Value changes then arrive through onFieldChange with local id 0.
            updateLiveDataRegistration(0, adjustModelSelectionChecker);


            // A null LiveData and a LiveData with no value both leave the Boolean null.
            if (adjustModelSelectionChecker != null) {
                // read adjustModel.getSelectionChecker().getValue()
                adjustModelSelectionCheckerGetValue = adjustModelSelectionChecker.getValue();
            }

            if ((dirtyFlags & 0xdL) != 0) {
                // safeUnbox maps null to false, so only an explicit true shows the content view.
                if (androidx.databinding.ViewDataBinding.safeUnbox(adjustModelSelectionCheckerGetValue)) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(adjustModel.getSelectionChecker().getValue())? View.VISIBLE: View.GONE
                adjustModelSelectionCheckerGetValueViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(adjustModelSelectionCheckerGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners go on once, on a full invalidate, because they never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.redoIv.setOnClickListener(clickListener1);
            this.undoIv.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: the checker holds true, so the view is VISIBLE. It then posts false,
            // onFieldChange sets 0x1, and the next pass sets it GONE.
            this.fragmentContentView.setVisibility(adjustModelSelectionCheckerGetValueViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // previewState
        EditorMenuVisibilityListener previewState = mPreviewState;
        // previewState != null
        boolean previewStateJavaLangObjectNull = false;



        // The callback takes mPreviewState into a local and checks it, so taps with no listener
        // set are dropped.
        previewStateJavaLangObjectNull = (previewState) != (null);
        if (previewStateJavaLangObjectNull) {



            previewState.onHide();
        }
    }
    private void _internalCallbackOnItemClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // previewState
        EditorMenuVisibilityListener previewState = mPreviewState;
        // previewState != null
        boolean previewStateJavaLangObjectNull = false;



        previewStateJavaLangObjectNull = (previewState) != (null);
        if (previewStateJavaLangObjectNull) {



            previewState.onShow();
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Only source ids 1 and 2 are handled, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnItemClick(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnItemClick1(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Sets 0x2, which is outside the 0xd mask, so no view is touched. Clicks pick up the new
     * listener directly from the field.
     */
    @Override
    public void setPreviewState(@Nullable EditorMenuVisibilityListener PreviewState) {
        this.mPreviewState = PreviewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets 0x4 so the next pass re-reads getSelectionChecker and moves the observer to the new
     * model's LiveData.
     */
    @Override
    public void setAdjustModel(@Nullable FilterEditorViewModel AdjustModel) {
        this.mAdjustModel = AdjustModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the observed selection LiveData
        switch (localFieldId) {
                // Slot 0 is the only observed slot, the one registered in executeBindings.
                case 0 :
                    CombinedLiveData adjustModelSelectionChecker = (CombinedLiveData) object;
                    return onChangeAdjustModelSelectionChecker(fieldId);
        }
        return false;
    }
    /**
     * LiveData notifications arrive with field id 0. Only those set 0x1 and return true, which
     * tells the caller a rebind is needed.
     */
    public final boolean onChangeAdjustModelSelectionChecker(int fieldId) {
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
    public  void invalidateAll() {
        // Setting 0x8 covers everything in 0xd, so overwriting any pending bits loses no work.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
