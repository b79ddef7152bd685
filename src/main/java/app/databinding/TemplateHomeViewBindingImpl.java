/*
 * Binds the template home screen to a TemplateViewModel and a TemplateHomeFragment. Three
 * LiveData<Boolean> values, read through getCanGoBack, getCanGoForward and getReadyState, drive
 * the state of addImg and changeImg through ViewBindingAdapters.bindState, and they set the
 * visibility of tips, rootLayout and removeImg. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings then takes the bits, clears them and
 * refreshes only the view groups whose bits are set. Clicks on four views return through
 * onItemClick with a source id and go to the current fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.template.ui2.TemplateViewModel;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;
import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

import common.binding.ViewBindingAdapters;

import photoeditor.collage.maker.photo.editor.R;

public class TemplateHomeViewBindingImpl extends TemplateHomeBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 16 of the 17-slot bindings array are filled by these ids. Slots 0 to 6 are
        // views located by their binding tags, which is why the constructor later clears those
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_top_container, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
        sViewsWithIds.put(R.id.show_img, 9);
        sViewsWithIds.put(R.id.shape_container, 10);
        sViewsWithIds.put(R.id.mask, 11);
        sViewsWithIds.put(R.id.progress_circular, 12);
        sViewsWithIds.put(R.id.tv_loading, 13);
        sViewsWithIds.put(R.id.native_ad_container, 14);
        sViewsWithIds.put(R.id.detail_fragment_container, 15);
        sViewsWithIds.put(R.id.dialog_show_view, 16);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // click listeners, each forwarding its source id to _internalCallbackOnClick
    public final View.OnClickListener mCallback41;
    public final View.OnClickListener mCallback39;
    public final View.OnClickListener mCallback42;
    public final View.OnClickListener mCallback40;

    public TemplateHomeViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TemplateHomeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of observable slots this binding registers, matching the
        // LiveData slots 0, 1 and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[8], (ConstraintLayout) bindings[0], (FrameLayout) bindings[15]
                , (Space) bindings[16], (ImageView) bindings[1], (ImageView) bindings[4]
                , (TextView) bindings[2], (View) bindings[7], (ImageView) bindings[3]
                , (View) bindings[11], (FrameLayout) bindings[14], (RoundImageView) bindings[12]
                , (ShapeContainerView) bindings[10], (GLZoomImageView) bindings[9], (ImageView) bindings[5]
                , (AppCompatTextView) bindings[13]
                );
        this.container.setTag(null);
        this.backImg.setTag(null);
        this.addImg.setTag(null);
        this.tips.setTag(null);
        this.changeImg.setTag(null);
        // rootLayout comes from slot 6 and is kept in this class rather than the superclass; its
        // visibility follows the ready state.
        this.rootLayout = (ConstraintLayout) bindings[6];
        this.rootLayout.setTag(null);
        this.removeImg.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback42 = new PositionClickListener(this, 4);
        // The second argument is the source id handed back to onItemClick; each listener is later
        // attached to one view in executeBindings.
        mCallback39 = new PositionClickListener(this, 1);
        mCallback41 = new PositionClickListener(this, 3);
        mCallback40 = new PositionClickListener(this, 2);
        // The listeners must exist before this call, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask checked in executeBindings (0x37, 0x31, 0x32,
                // 0x34 and 0x20), so this one bit makes the next pass refresh every view and
                // re-attach the click listeners.
                mDirtyFlags = 0x20L;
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
    public void setFragment(@Nullable TemplateHomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No group in executeBindings tests bit 0x8, so a new fragment changes no view; the
            // click listeners read mFragment only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TemplateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls inside masks 0x31, 0x32 and 0x34 but not 0x20. After setViewModel
            // alone the flags are 0x10, so all three LiveData values are re-read and re-registered
            // while the listeners are left as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for getCanGoBack, 1 for
        // getCanGoForward, 2 for getReadyState. A true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
        
            case 0 :
                return onChangeViewModelFirstLiveData(fieldId);
            case 1 :
                return onChangeViewModelSecondLiveData(fieldId);
            case 2 :
                return onChangeViewModelThirdLiveData(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFirstLiveData(int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what a LiveData change reports, meaning the whole value changed; any
            // other id is ignored and leads to no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelSecondLiveData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelThirdLiveData(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets new bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFirstLiveData0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSecondLiveData1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2View10 = 0;
        TemplateViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2ViewVISIBLEInt81 = 0;

        // 0x37 is the union of the three per-LiveData masks, so this block is entered when any
        // observed value, the view model or a full invalidate (0x20) is pending.
        if ((dirtyFlags & 0x37L) != 0) {


                LiveData<Boolean> ViewModelFirstLiveData = null;
                if ((dirtyFlags & 0x31L) != 0) {



                    // With a null viewModel the LiveData stays null; registering null drops any
                    // earlier observer on slot 0, and safeUnbox turns the missing value into
                    // false.
                    if (viewModel != null) {
                        // read viewModel.first
                        ViewModelFirstLiveData = viewModel.getCanGoBack();
                    }
                    // This registration is what makes later changes call onFieldChange with slot
                    // 0, and it takes effect only if a lifecycle owner has been given to the
                    // binding.
                    updateLiveDataRegistration(0, ViewModelFirstLiveData);

                    // read viewModel.first.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFirstLiveData0 = ViewDataBinding.safeUnbox(ViewModelFirstLiveData != null ? ViewModelFirstLiveData.getValue() : null);
                }
                LiveData<Boolean> ViewModelSecondLiveData = null;
                if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.second
                        ViewModelSecondLiveData = viewModel.getCanGoForward();
                    }
                    updateLiveDataRegistration(1, ViewModelSecondLiveData);

                    // read viewModel.second.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSecondLiveData1 = ViewDataBinding.safeUnbox(ViewModelSecondLiveData != null ? ViewModelSecondLiveData.getValue() : null);
                }
                LiveData<Boolean> ViewModelThirdLiveData = null;
                if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.third
                        ViewModelThirdLiveData = viewModel.getReadyState();
                    }
                    updateLiveDataRegistration(2, ViewModelThirdLiveData);

                    // read viewModel.third.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2 = ViewDataBinding.safeUnbox(ViewModelThirdLiveData != null ? ViewModelThirdLiveData.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    // Records which branch the ready value took in the local copy: bits 0x80 and
                    // 0x200 for true, or 0x40 and 0x100 for false, as listed in the flag mapping.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(viewModel.third.value) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2View10 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2) ? (View.VISIBLE) : (View.GONE));
                    // read safeUnbox(viewModel.third.value) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2ViewVISIBLEInt81 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // Only a full invalidate sets 0x20, so listeners are attached on the first pass and again
        // after any later invalidateAll call.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backImg.setOnClickListener(mCallback39);
            this.addImg.setOnClickListener(mCallback42);
            this.tips.setOnClickListener(mCallback40);
            this.changeImg.setOnClickListener(mCallback41);
        }
        // addImg, whose click calls undoEdit, takes its bindState value from getCanGoBack;
        // changeImg, whose click calls recallEdit, takes getCanGoForward further down.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingAdapters.bindState(this.addImg, androidxDatabindingViewDataBindingSafeUnboxViewModelFirstLiveData0);
        }
        // When ready is true, tips is VISIBLE and rootLayout and removeImg are GONE. When it is
        // false, including when the viewModel or its value is null, tips is GONE and the other two
        // are VISIBLE.
        if ((dirtyFlags & 0x34L) != 0) {

            this.tips.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2View10);
            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2ViewVISIBLEInt81);
            this.removeImg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelThirdLiveData2ViewVISIBLEInt81);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.bindState(this.changeImg, androidxDatabindingViewDataBindingSafeUnboxViewModelSecondLiveData1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Case 1 is backImg, 2 is tips, 3 is changeImg and 4 is addImg; an id outside 1 to 4
        // matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                TemplateHomeFragment fragment = mFragment;
                // With no fragment set, the click is dropped rather than throwing.
                if (fragment != null) {
                    fragment.closeActivity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                TemplateHomeFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.saveTemplate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                TemplateHomeFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.recallEdit();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                TemplateHomeFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.undoEdit();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.first
        flag 1 (0x2L): viewModel.second
        flag 2 (0x4L): viewModel.third
        flag 3 (0x8L): fragment
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.third.value false
        flag 7 (0x80L): viewModel.third.value true
        flag 8 (0x100L): viewModel.third.value false
        flag 9 (0x200L): viewModel.third.value true
    flag mapping end*/
}
