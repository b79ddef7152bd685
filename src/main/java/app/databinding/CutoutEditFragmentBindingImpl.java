/*
 * Binds the cutout editing screen by mapping the inflated view tree into fixed slots, wiring seven
 * click listeners that each carry a position number, and applying the fragment and view model to
 * the views whenever it rebinds. setFragment and setViewModel record a dirty bit under the lock
 * and request a rebind; executeBindings later takes and clears those bits and updates only the
 * views each bit covers. Clicks reach onItemClick with their position and go either to the view
 * model's switchMode or to a fragment method. The included bottom layout binding and any inflated
 * stub bindings are rebound in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import com.elmerio.photoeditor.edit.ui.cutout.MockTouchView;
import com.elmerio.photoeditor.widget.AlphaImageView;
import com.elmerio.photoeditor.widget.DoodleView;
import com.elmerio.photoeditor.widget.ScanLineView;

import app.cutout.edit.CutoutEditViewModel;
import app.cutout.edit.CutoutMode;
import app.editor.EditorMenuVisibilityListener;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class CutoutEditFragmentBindingImpl extends CutoutEditFragmentBinding implements PositionClickListener.ItemClickCallback {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Binding of the included bottom layout, taken from slot 9 of the mapped array.
     */
    @NonNull
    public final DualImageBinding editorBottomBinding;
    // Bit 1: fragment, bit 2: view model, bit 4: initial binding.
    public long dirtyFlags = -1L;

    static {
        // The size 32 matches the array mapBindings builds; the root layout (index 0) includes
        // editor_bottom_layout, and that layout's binding is stored in slot 9.
        INCLUDES = new ViewDataBinding.IncludedLayouts(32);
        INCLUDES.setIncludes(0, new String[]{"editor_bottom_layout"}, new int[]{9}, new int[]{R.layout.editor_bottom_layout});
        // Views found by id go into slots 10 to 31; the slots below 9 hold the root and the views
        // whose binding tags the constructor clears.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ad_container, 10);
        VIEW_IDS.put(R.id.img_center, 11);
        VIEW_IDS.put(R.id.doodle_view, 12);
        VIEW_IDS.put(R.id.clip_view, 13);
        VIEW_IDS.put(R.id.scan_image, 14);
        VIEW_IDS.put(R.id.edit_bottom, 15);
        VIEW_IDS.put(R.id.tv_size, 16);
        VIEW_IDS.put(R.id.seek_bar, 17);
        VIEW_IDS.put(R.id.img_preview, 18);
        VIEW_IDS.put(R.id.action_group, 19);
        VIEW_IDS.put(R.id.size_indicator, 20);
        VIEW_IDS.put(R.id.mock_touch_view, 21);
        VIEW_IDS.put(R.id.preview_view_stub, 22);
        VIEW_IDS.put(R.id.move_finger, 23);
        VIEW_IDS.put(R.id.portrait_preview_stub, 24);
        VIEW_IDS.put(R.id.tv_press_click, 25);
        VIEW_IDS.put(R.id.arrow, 26);
        VIEW_IDS.put(R.id.group_press, 27);
        VIEW_IDS.put(R.id.group_cutout_progress, 28);
        VIEW_IDS.put(R.id.tv_loading, 29);
        VIEW_IDS.put(R.id.loading_describe, 30);
        VIEW_IDS.put(R.id.fl_event_filter, 31);
    }

    /**
     * Builds the slot array once by walking the view tree with INCLUDES and VIEW_IDS, then hands
     * it to the private constructor.
     */
    public CutoutEditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent object, @NonNull View view) {
        this(object, view, ViewDataBinding.mapBindings(object, view, 32, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed in here.
    private CutoutEditFragmentBindingImpl(androidx.databinding.DataBindingComponent object, View view, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order; moving a slot in
        // VIEW_IDS without changing this list would hand the wrong view to a field or throw
        // ClassCastException. Slots 22 to 24 are wrapped in ViewStubProxy so their layouts can be
        // inflated later.
        super(object, view,0,
                (Group) bindings[19],
                (FrameLayout) bindings[10],
                (ImageView) bindings[26],
                (AlphaImageView) bindings[13],
                (ConstraintLayout) bindings[0],
                (DoodleView) bindings[12],
                (View) bindings[15],
                (FrameLayout) bindings[31],
                (ConstraintLayout) bindings[28],
                (Group) bindings[27],
                (AlphaImageView) bindings[11],
                (ImageView) bindings[18],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (TextView) bindings[30],
                (MockTouchView) bindings[21],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[23]),
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[24]),
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[22]),
                (ScanLineView) bindings[14],
                (CustomSeekBar) bindings[17],
                (View) bindings[20],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (AppCompatTextView) bindings[29],
                (TextView) bindings[2],
                (TextView) bindings[25],
                (TextView) bindings[16]);


        // Clears the tags mapBindings used to find these views, so they don't stay on the views
        // once binding is set up.
        this.layoutRoot.setTag(null);
        this.imgConfirm.setTag(null);
        this.imgStar.setTag(null);
        this.imgBack.setTag(null);

        // Setting mContainingBinding links the included layout's binding to this one as its
        // parent.
        this.editorBottomBinding = (DualImageBinding) bindings[9];
        if (this.editorBottomBinding != null) {
            this.editorBottomBinding.mContainingBinding = this;
        }
        // Links each stub proxy to this binding, so a binding created when its stub inflates can
        // be reached through getBinding and rebound in executeBindings.
        this.tabLeft.setContainingBinding(this);
        this.tabMiddle.setContainingBinding(this);
        this.tabRight.setContainingBinding(this);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.textConfirm.setTag(null);
        this.textNope.setTag(null);
        this.textHint.setTag(null);
        // Storing this binding under the dataBinding tag on the root lets the library find the
        // binding from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Each number is the position onItemClick receives. The listeners must exist before invalidateAll()
        // sets the initial bit, because executeBindings() installs them when it sees that bit.
        completeListener = new PositionClickListener(this, 5);
        repairListener = new PositionClickListener(this, 3);
        outlineListener = new PositionClickListener(this, 1);
        cancelListener = new PositionClickListener(this, 6);
        eraserListener = new PositionClickListener(this, 4);
        undoListener = new PositionClickListener(this, 2);
        redoListener = new PositionClickListener(this, 7);

        // Also replaces the field's starting value of -1 with 4 and invalidates the included
        // layout before the first pass is scheduled.
        invalidateAll();


    }


    /**
     * Final and assigned in the constructor; executeBindings attaches these to their views only in
     * a pass that carries bit 4.
     */
    @NonNull
    public final View.OnClickListener completeListener;
    @NonNull
    public final View.OnClickListener repairListener;
    @NonNull
    public final View.OnClickListener outlineListener;
    @NonNull
    public final View.OnClickListener cancelListener;
    @NonNull
    public final View.OnClickListener eraserListener;
    @NonNull
    public final View.OnClickListener undoListener;
    @NonNull
    public final View.OnClickListener redoListener;



    /**
     * Copies and clears dirtyFlags under the lock, so a setter called while the pass runs sets a
     * fresh bit and schedules another rebind instead of having its bit wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int showCutoutGroup = 0;
        boolean isCutOutSupported = false;
        CutoutEditFragment fragment = this.mFragment;
        CutoutEditViewModel viewModel = this.mViewModel;

        // Runs for a new view model or the initial pass, and a null view model counts as not
        // supported. Example: setViewModel with isCutoutSupported() true leaves only bit 2 set, so
        // visibility is 0 (View.VISIBLE) and imgBack and textHint show; with false it is 8
        // (View.GONE) and both hide. The masks 4 and 5 don't cover bit 2, so the listeners and the
        // bottom layout are left as they were.
        if ((6L & dirtyFlags) != 0L) {
            isCutOutSupported = this.mViewModel != null ? this.mViewModel.isCutoutSupported() : false;


            if ((dirtyFlags & 6L) != 0L) {
                if (isCutOutSupported) {
                    dirtyFlags = dirtyFlags | 16;
                } else {
                    dirtyFlags = dirtyFlags | 8;
                }
            }

            int visibility;
            if (isCutOutSupported) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            showCutoutGroup = visibility;
        }

        // Only the initial pass attaches listeners, by constructor position: imgConfirm 7, imgStar
        // 6, textTitle 3, textSubtitle 1, textConfirm 4, textNope 5, textHint 2.
        if ((4L & dirtyFlags) != 0L) {
            imgConfirm.setOnClickListener(redoListener);
            imgStar.setOnClickListener(cancelListener);
            textTitle.setOnClickListener(repairListener);
            textSubtitle.setOnClickListener(outlineListener);
            textConfirm.setOnClickListener(eraserListener);
            textNope.setOnClickListener(completeListener);
            textHint.setOnClickListener(undoListener);
        }

        if ((dirtyFlags & 6L) != 0L) {
            imgBack.setVisibility(showCutoutGroup);
            textHint.setVisibility(showCutoutGroup);
        }

        // Runs for a new fragment or the initial pass; the cast lets null through but throws
        // ClassCastException for a fragment that doesn't implement EditorMenuVisibilityListener.
        if ((5L & dirtyFlags) != 0L) {
            editorBottomBinding.setItemActions((EditorMenuVisibilityListener) this.mFragment);
        }
        // Runs in every pass, whatever the bits, so work pending inside the included layout is
        // applied together with this binding's.
        executeBindingsOn(editorBottomBinding);

        // getBinding stays null until a stub has inflated, so stubs that are not yet inflated are
        // skipped.
        ViewDataBinding tabLeftBinding = this.tabLeft.getBinding();
        if (tabLeftBinding != null) {
            executeBindingsOn(tabLeftBinding);
        }
        tabLeftBinding = this.tabMiddle.getBinding();
        if (tabLeftBinding != null) {
            executeBindingsOn(tabLeftBinding);
        }
        tabLeftBinding = this.tabRight.getBinding();
        if (tabLeftBinding != null) {
            executeBindingsOn(tabLeftBinding);
        }
    }


    /**
     * Routes a click by the position its listener was built with: 1, 3 and 4 switch the view model
     * to OUTLINE, REPAIR and ERASER, while 2 calls onPortraitClick, 5 applyMaskOrReverse, 6 redo
     * and 7 undo on the fragment. If the target is null, or the position is any other number, the
     * click does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        CutoutEditViewModel viewModel;
        CutoutEditFragment fragment;
        boolean viewModelVariable;
        boolean fragmentVariable;
        boolean viewModelVariable2;
        switch (position) {
            case 1:
                viewModelVariable = (this.mViewModel != null) ? true : false;

                if (viewModelVariable) {
                    this.mViewModel = this.mViewModel;
                    this.mViewModel.switchMode(CutoutMode.OUTLINE);
                }
                break;

            case 2:
                fragmentVariable = (this.mFragment != null) ? true : false;

                if (fragmentVariable) {
                    this.mFragment = this.mFragment;
                    this.mFragment.onPortraitClick();
                }
                break;

            case 3:
                viewModelVariable = (this.mViewModel != null) ? true : false;

                if (viewModelVariable) {
                    this.mViewModel = this.mViewModel;
                    this.mViewModel.switchMode(CutoutMode.REPAIR);
                }

                break;

            case 4:
                viewModelVariable2 = (this.mViewModel != null) ? true : false;

                if (viewModelVariable2) {
                    this.mViewModel = this.mViewModel;
                    this.mViewModel.switchMode(CutoutMode.ERASER);
                }

                break;

            case 5:
                fragmentVariable = (this.mFragment != null) ? true : false;

                if (fragmentVariable) {
                    this.mFragment = this.mFragment;
                    this.mFragment.applyMaskOrReverse();
                }


                break;

            case 6:
                fragmentVariable = (this.mFragment != null) ? true : false;

                if (fragmentVariable) {
                    this.mFragment = this.mFragment;
                    this.mFragment.redo();
                }
                break;


            case 7:
                fragmentVariable = (this.mFragment != null) ? true : false;

                if (fragmentVariable) {
                    this.mFragment = this.mFragment;
                    this.mFragment.undo();
                }
                break;

        }

    }

    /**
     * Sets bit 1, so the next pass reruns only the branch that passes the fragment to the bottom
     * layout, then notifies observers and schedules that pass.
     */
    @Override
    public void setFragment(@Nullable CutoutEditFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Sets bit 2, so the next pass reruns only the visibility branch that reads
     * isCutoutSupported().
     */
    @Override
    public void setViewModel(@Nullable CutoutEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 2L;
        }

        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included layout so both bindings run under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.editorBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always returns false, so no change to an observed field triggers a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports pending work when this binding has dirty bits or the included layout reports pending
     * bindings; stub bindings are not checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.editorBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called from the constructor and whenever a full refresh is needed; it also invalidates the
     * included layout before scheduling the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits 1 and 2 are replaced by 4. That still
            // satisfies every mask in executeBindings(), since 6, 4 and 5 all contain 4.
            this.dirtyFlags = 4;
        }
        this.editorBottomBinding.invalidateAll();
        this.requestRebind();
    }



}
