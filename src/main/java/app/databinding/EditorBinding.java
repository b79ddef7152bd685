/*
 * Binds the template detail editor layout. Three LiveData values from the view model drive the
 * visibility of the detail container and preview image and the alpha of two side images. The
 * fragment receives image clicks and is handed to the included bottom binding. Setters and
 * LiveData callbacks only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears those bits, re-reads just the affected values,
 * re-registers the LiveData observers and applies the results before running the child binding.
 * Bits: 0x1 dataReady, 0x2 canGoForward, 0x4 canGoBack, 0x8 fragment, 0x10 model, 0x20 full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment;

import photoeditor.collage.maker.photo.editor.R;

import app.editor.EditorMenuVisibilityListener;
import app.editor.inspiration.InspirationViewModel;

/**
 * Implements ItemClickCallback so both PositionClickListener instances route clicks back to
 * onItemClick with their source id.
 */
public class EditorBinding extends TemplateDetailBase implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots: the root at slot 0 includes editor_bottom_layout into slot 5, and ids
        // fill slots 6 to 16. Slots 1 to 4 appear in neither table.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
                , new String[]{"editor_bottom_layout"}
                , new int[]{5}
                , new int[]{R.layout.editor_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.show_img, 7);
        sViewsWithIds.put(R.id.shape_container, 8);
        sViewsWithIds.put(R.id.bottom_container, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.progress_circular, 10);
        sViewsWithIds.put(R.id.tv_loading, 11);
        sViewsWithIds.put(R.id.native_ad_container, 12);
        sViewsWithIds.put(R.id.water_mask, 13);
        sViewsWithIds.put(R.id.tv_reward_video_tips, 14);
        sViewsWithIds.put(R.id.detail_fragment_container, 15);
        sViewsWithIds.put(R.id.save_loading_layout, 16);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailContainer;

    @NonNull
    public final DualImageBinding editorBottomBinding;

    // listeners
    @NonNull
    public final android.view.View.OnClickListener clickListener1;

    @NonNull
    public final android.view.View.OnClickListener clickListener2;

    public EditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields, one per LiveData registered in
        // executeBindings under ids 0 to 2.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[12]
                , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[10]
                , (android.widget.FrameLayout) bindings[16]
                , (com.elmerio.photoeditor.widget.shape.ShapeContainerView) bindings[8]
                , (com.elmerio.photoeditor.edit.opengl.GLZoomImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (com.elmerio.photoeditor.widget.UpTextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
        );
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each setTag(null) here drops the binding tag from a view that mapBindings located by
        // that tag.
        this.containerLayout.setTag(null);
        this.detailContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.detailContainer.setTag(null);
        this.editorBottomBinding = (DualImageBinding) bindings[5];
        // Makes this binding the container of the bottom binding, so that child's rebind requests
        // are routed here.
        setContainedBinding(this.editorBottomBinding);
        this.mPreviewImage.setTag(null);
        this.mLeftImage.setTag(null);
        this.mRightImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new app.ui.click.PositionClickListener(this, 1);
        this.clickListener2 = new app.ui.click.PositionClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the only bit that gates the click listeners, and every mask in
            // executeBindings includes it, so the next pass refreshes everything.
            mDirtyFlags = 32;
        }
        editorBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included bottom binding also counts as pending here.
        if (editorBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 29 and 32 are the only accepted variables. A value of the wrong type fails the cast
        // with ClassCastException, and any other id returns false.
        switch (variableId) {
            case 29: {
                setFragment((TemplateDetailEditorFragment) variable);
                break;
            }
            case 32: {
                setModel((InspirationViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 dataReady, 1
        // canGoForward, 2 canGoBack, each mapped to its own dirty bit.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData modelDataReady = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModel(fieldId);
            }
            case 1: {
                LiveData modelCanGoForward = (LiveData) object;
                return onChangeLoadingState(fieldId);
            }
            case 2: {
                LiveData modelCanGoBack = (LiveData) object;
                return onChangeProgress(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData value itself changed; returning true tells the
            // framework a rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for slot 1, setting bit 0x2.
     */
    public final boolean onChangeLoadingState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for slot 2, setting bit 0x4.
     */
    public final boolean onChangeProgress(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable TemplateDetailEditorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable InspirationViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        float countURELeftImage = 0;
        float countURERightImage = 0;
        java.lang.Boolean modelCanGoBackGetValue = null;
        boolean modelCanGoBackGetValueBoolean = false;
        int detailContainerVISIBLEViewVISIBLE = 0;
        LiveData modelDataReady = null;
        LiveData<java.lang.Boolean> modelCanGoForward = null;
        LiveData<java.lang.Boolean> modelCanGoBack = null;
        boolean modelDataReadyGetValueBoolean = false;
        java.lang.Boolean modelDataReadyGetValue = null;
        java.lang.Boolean modelCanGoForwardGetValue = null;
        boolean modelCanGoForwardGetValueBoolean = false;

        // The flags are snapshotted and reset under the lock, so changes arriving during this pass
        // set fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on a single fragment and
        // model.
        TemplateDetailEditorFragment fragment = mFragment;
        InspirationViewModel model = mModel;
        // 0x37 is the union of the three LiveData masks below; if none of those bits is set, no
        // LiveData is read.
        if ((dirtyFlags & 0x37L) != 0) {

            // 0x31 means dataReady, model or full invalidation. Example: if only canGoBack
            // changed, the flags are 0x4, so this block and the 0x32 block are skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.dataReady
                    modelDataReady = model.getDataReady();
                }
                // Re-registers the observer under slot 0 on the current LiveData. With a null
                // model the LiveData is null, and any earlier observer for that slot is dropped.
                updateLiveDataRegistration(0, modelDataReady);

                if (modelDataReady != null) {
                    // read model.dataReady.getValue()
                    modelDataReadyGetValue = (java.lang.Boolean) modelDataReady.getValue();
                }

                // read safeUnbox(model.dataReady.getValue())
                modelDataReadyGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelDataReadyGetValue);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (modelDataReadyGetValueBoolean) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read safeUnbox(model.dataReady.getValue()) ? View.GONE : View.VISIBLE
                detailContainerVISIBLEViewVISIBLE = ((modelDataReadyGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x32 means canGoForward, model or full invalidation. The value sets the left image's
            // alpha: true gives 1.0, while false or a null value (safeUnbox yields false) gives
            // 0.5.
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.canGoForward
                    modelCanGoForward = model.getCanGoForward();
                }
                updateLiveDataRegistration(1, modelCanGoForward);

                if (modelCanGoForward != null) {
                    // read model.canGoForward.getValue()
                    modelCanGoForwardGetValue = modelCanGoForward.getValue();
                }

                // read safeUnbox(model.canGoForward.getValue())
                modelCanGoForwardGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelCanGoForwardGetValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (modelCanGoForwardGetValueBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read safeUnbox(model.canGoForward.getValue()) ? 1.0f : .5f
                countURELeftImage = ((modelCanGoForwardGetValueBoolean) ? (1.0f) : (.5f));
            }
            // 0x34 means canGoBack, model or full invalidation; its value sets the right image's
            // alpha in the same 1.0 or 0.5 way.
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.canGoBack
                    modelCanGoBack = model.getCanGoBack();
                }
                updateLiveDataRegistration(2, modelCanGoBack);

                if (modelCanGoBack != null) {
                    // read model.canGoBack.getValue()
                    modelCanGoBackGetValue = modelCanGoBack.getValue();
                }

                // read safeUnbox(model.canGoBack.getValue())
                modelCanGoBackGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelCanGoBackGetValue);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (modelCanGoBackGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read safeUnbox(model.canGoBack.getValue()) ? 1.0f : .5f
                countURERightImage = ((modelCanGoBackGetValueBoolean) ? (1.0f) : (.5f));
            }
        }
        // 0x28 means the fragment changed or a full invalidation happened. The cast to
        // EditorMenuVisibilityListener throws if a non-null fragment does not implement it.
        if ((dirtyFlags & 0x28L) != 0) {
            this.editorBottomBinding.setItemActions((EditorMenuVisibilityListener) fragment);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // View.setAlpha exists from API level 11, so builds targeting older levels skip the
            // call.
            if (getBuildSdkInt() >= 11) {
                this.mLeftImage.setAlpha(countURELeftImage);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.mRightImage.setAlpha(countURERightImage);
            }
        }
        // Example: a dataReady value of true hides both detailContainer and the preview image with
        // GONE; false or null shows them with VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {
            this.detailContainer.setVisibility(detailContainerVISIBLEViewVISIBLE);
            this.mPreviewImage.setVisibility(detailContainerVISIBLEViewVISIBLE);
        }
        // Only a full invalidation rebinds the listeners; they are fixed objects, so setting them
        // once is enough.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mLeftImage.setOnClickListener(clickListener2);
            this.mRightImage.setOnClickListener(clickListener1);
        }
        // Runs the child's pending bindings now, after setItemActions above, so the child sees the
        // current fragment.
        executeBindingsOn(editorBottomBinding);
    }

    /**
     * Reached from the PositionClickListener instances. A click while the fragment is null does
     * nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                TemplateDetailEditorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.recallTemplate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                TemplateDetailEditorFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.reloadTemplate();
                }
                break;
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the owner on so the included binding's LiveData observers follow the same
        // lifecycle.
        this.editorBottomBinding.setLifecycleOwner(owner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
