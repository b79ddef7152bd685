/*
 * Binds the fit-editor layout's views to a fragment and a view model, using dirty-flag bits so
 * each pass redoes only the parts whose inputs changed. Setters and the LiveData callback set bits
 * and request a rebind. executeBindings then takes and clears the bits under the lock and applies
 * visibility, selection state, click listeners and the two included bindings. Three
 * position-numbered listeners route clicks back through onItemClick to the fragment. A reused
 * FitClickListener carries the fragment into the free-today include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.background.FitEditorFragment;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

import editor.fit.background.StickerBackgroundViewModel;
import app.ui.click.PositionClickListener;
import photoeditor.collage.maker.photo.editor.R;

/**
 * Implements ItemClickCallback so each PositionClickListener built in the constructor reports its
 * position number back to onItemClick on this object.
 */
public class FitEditorBinding extends FitEditorBindingBase implements PositionClickListener.ItemClickCallback {

    /**
     * Sized 17 to match the bindings array; slot 0 holds the two includes, which land at indices 6
     * and 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"editor_bottom_layout", "free_today_check_view"},
                new int[]{6, 7},
                new int[]{R.layout.editor_bottom_layout, R.layout.free_today_check_view});
        // Maps each id-only view to a fixed slot in the bindings array; indices 8 to 16 are cast
        // back in the private constructor, so any change here must match those casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 8);
        sViewsWithIds.put(R.id.show_img, 9);
        sViewsWithIds.put(R.id.shape_container, 10);
        sViewsWithIds.put(R.id.bottom_container, 11);
        sViewsWithIds.put(R.id.group_container, 12);
        sViewsWithIds.put(R.id.item_group, 13);
        sViewsWithIds.put(R.id.group_item_recycler_view, 14);
        sViewsWithIds.put(R.id.guideline, 15);
        sViewsWithIds.put(R.id.save_loading_layout, 16);
    }

    // views
    public final ConstraintLayout rootLayout;
    /**
     * Included child bindings: executeBindings sets their variables and then runs their pending
     * work at the end of each pass.
     */
    public final DualImageBinding editorBottomBinding;
    public final ClickableTextBinding freeTodayBinding;
    // variables
    public FitClickListener fitClickListener;
    // OnClickListener
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    // bit 0: enabled live data, bit 1: fragment, bit 2: view model, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public FitEditorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a 17-slot array from the layout's tags,
        // the include table and the id table, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FitEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observable slots; slot 0 is the enabled LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[8],
                (View) bindings[11],
                (FrameLayout) bindings[12],
                (RecyclerView) bindings[14],
                (RecyclerView) bindings[2],
                (Guideline) bindings[15],
                (FrameLayout) bindings[3],
                (LinearLayout) bindings[13],
                (RecyclerView) bindings[1],
                (FrameLayout) bindings[16],
                (ShapeContainerView) bindings[10],
                (GLZoomImageView) bindings[9],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4]);
        // Drops the binding tags that mapBindings used to find the views this class writes to.
        this.effectList.setTag(null);
        this.bottomFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editorBottomBinding = (DualImageBinding) bindings[6];
        // Marking the include as contained makes its rebind requests go through this binding.
        setContainedBinding(this.editorBottomBinding);
        this.freeTodayBinding = (ClickableTextBinding) bindings[7];
        setContainedBinding(this.freeTodayBinding);
        this.thumbList.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        // Replaces the initial -1 flags with the full-rebind bit alone and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together under the lock means a change that lands mid-pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read into locals once, so the whole pass works from one consistent
        // pair.
        FitEditorFragment fragment = this.fragment;
        StickerBackgroundViewModel viewModel = this.viewModel;

        FitClickListener clickListener = null;
        // 0b01010 is the fragment bit or the full-rebind bit; with a null fragment clickListener
        // stays null, and the include receives null as its listener.
        if ((dirtyFlags & 0b01010L) != 0L) {
            if (fragment != null) {
                clickListener = fitClickListener;
                if (clickListener == null) {
                    // Created once and reused; later passes only swap in the current fragment.
                    clickListener = new FitClickListener();
                    fitClickListener = clickListener;
                }
                clickListener.fragment = fragment;
            }
        }

        LiveData<Boolean> enabledLiveData = null;
        boolean enabledIsUnboxed = false;
        boolean safeUnboxRes = false;
        int viewVisibility = 0;
        int thumbVisibility = 0;
        // 0b01101 covers the LiveData, view-model and full-rebind bits, because the LiveData
        // itself comes from the view model.
        if ((dirtyFlags & 0b01101L) != 0L) {
            if (viewModel != null) {
                enabledLiveData = viewModel.getEnabledLiveData();
            }
            // Registers or replaces the observer in slot 0, so a later value change reaches
            // onFieldChange; a null LiveData clears the slot.
            updateLiveDataRegistration(0, enabledLiveData);

            // safeUnbox turns a null LiveData or a null value into false.
            enabledIsUnboxed = ViewDataBinding.safeUnbox(enabledLiveData != null ? enabledLiveData.getValue() : null);
            if ((dirtyFlags & 0b01101L) != 0L) {
                if (enabledIsUnboxed) {
                    dirtyFlags |= 0x00000020L;
                    dirtyFlags |= 0x00000080L;
                } else {
                    dirtyFlags |= 0x00000010L;
                    dirtyFlags |= 0x00000040L;
                }
            }
            // Example: enabled true gives effectList GONE, thumbList VISIBLE, titleText not
            // selected and hintText selected; false reverses each of these.
            viewVisibility = enabledIsUnboxed
                             ? View.GONE
                             : View.VISIBLE;
            thumbVisibility = enabledIsUnboxed
                              ? View.VISIBLE
                              : View.GONE;
            safeUnboxRes = ViewDataBinding.safeUnbox(Boolean.valueOf(!enabledIsUnboxed));
        }

        if ((dirtyFlags & 0b01101L) != 0L) {
            this.effectList.setVisibility(viewVisibility);
            this.thumbList.setVisibility(thumbVisibility);
            app.common.view.binding.BindingAdapters.bindSelected((View) this.titleText, safeUnboxRes);
            app.common.view.binding.BindingAdapters.bindSelected((View) this.hintText, enabledIsUnboxed);
        }
        // These listeners and the fixed text depend on no variable, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0b01000L) != 0L) {
            this.bottomFrame.setOnClickListener(clickListener1);
            this.freeTodayBinding.setText("fits");
            this.titleText.setOnClickListener(clickListener3);
            this.hintText.setOnClickListener(clickListener2);
        }
        // Runs whenever the fragment bit is set, even for a null fragment, so the includes are
        // updated along with this binding.
        if ((dirtyFlags & 0b01010L) != 0L) {
            this.editorBottomBinding.setItemActions(fragment);
            this.freeTodayBinding.setClickListener(clickListener);
        }
        // Run last so the includes apply the variables set just above in the same pass.
        executeBindingsOn(this.editorBottomBinding);
        executeBindingsOn(this.freeTodayBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any of this binding's own flags is set or while either include has
        // work pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (editorBottomBinding.hasPendingBindings()) {
            return true;
        }
        if (freeTodayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them; the full-rebind bit alone is enough
            // because every block's mask in executeBindings includes it.
            this.mDirtyFlags = 0b01000L;
        }
        editorBottomBinding.invalidateAll();
        freeTodayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads the fragment fresh and does nothing when it is null, so clicks before
        // setFragment have no effect.
        switch (position) {
        case 1:
            FitEditorFragment fragment = this.fragment;
            if ((fragment != null) ? true : false) {
                fragment.slideOutPanels();
            }
            break;
        case 2:
            FitEditorFragment fragmentA = this.fragment;
            if ((fragmentA != null) ? true : false) {
                fragmentA.selectRatioTab();
            }
            break;
        case 3:
            FitEditorFragment fragmentB = this.fragment;
            if ((fragmentB != null) ? true : false) {
                fragmentB.selectFillTab();
            }
            break;
        }
    }

    @Override
    public void setFragment(FitEditorFragment fragment) {
        // Sets the fragment bit; the next pass refreshes the click listener's fragment and the
        // editor bottom's actions.
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0b0010L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(StickerBackgroundViewModel viewModel) {
        // Sets the view-model bit, so the next pass fetches the enabled LiveData again and
        // re-registers its observer.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0b0100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to the includes lets their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.editorBottomBinding.setLifecycleOwner(lifecycleOwner);
        this.freeTodayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the enabled LiveData, is observed; any other slot returns false.
        switch (localFieldId) {
        case 0: {
            final androidx.lifecycle.MutableLiveData localEnabledLiveData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeLiveData(fieldId);
        }
        }
        return false;
    }

    public final boolean onChangeLiveData(int fieldId) {
        // Setting bit 0 and returning true lets the base class schedule a rebind that re-reads the
        // value.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0b0001L;
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the fragment from the last pass that had the fragment or full-rebind bit set and a
     * non-null fragment; a click asks that fragment to scroll to an unlocked item for the clicked
     * view.
     */
    public static class FitClickListener implements View.OnClickListener {

        public FitEditorFragment fragment;

        @Override
        public void onClick(View view) {
            this.fragment.scrollToUnlockedItem(view);
        }
    }
}
