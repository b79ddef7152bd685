/*
 * Binds the collage editing screen. It wires four tappable views to fragment actions and fades
 * either the subtitle or the footer according to the view model's loading LiveData. Setting the
 * view model flags bit 4, and the next executeBindings calls getLoading(), registers on the result
 * as local field 0 and applies the alpha. Later changes to that LiveData come back through
 * onFieldChange and onVariableChanged, which set bit 1 and trigger another pass. The fragment is
 * read only when a tap arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.ui.collage.CollageDealFragment;
import com.elmerio.photoeditor.ui.collage.PuzzleView;

import app.ui.click.PositionClickListener;

import collage.crop.ui.CollageViewModel;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentCollageDealBindingImpl extends CollageDealBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id take slots 5 to 12. Slots 1 to 4 are tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_title, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.bg_puzzle, 7);
        sViewsWithIds.put(R.id.puzzle_view, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.bg_bottom, 10);
        sViewsWithIds.put(R.id.guide_left, 11);
        sViewsWithIds.put(R.id.guide_right, 12);
    }

    /**
     * Bits: 1 means the loading value changed, 2 the fragment, 4 the view model and 8 a full
     * rebind. Starting at -1 marks everything pending.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final android.view.View.OnClickListener listener4;
    public final android.view.View.OnClickListener listener2;
    public final android.view.View.OnClickListener listener3;
    public final android.view.View.OnClickListener listener1;

    public FragmentCollageDealBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private FragmentCollageDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single LiveData slot that executeBindings
        // registers.
        super(bindingComponent, root, 1, (FrameLayout) bindings[6], (View) bindings[10], (View) bindings[7], (View) bindings[5], (ImageView) bindings[1], (Guideline) bindings[11], (Guideline) bindings[12], (PuzzleView) bindings[8], (RecyclerView) bindings[9], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Positions map to actions in onItemClick: 1 is icon (back press), 2 is title (save), 3 is
        // subtitle (layout panel) and 4 is footer (ratio panel).
        this.listener4 = new PositionClickListener(this, 4);
        this.listener2 = new PositionClickListener(this, 2);
        this.listener3 = new PositionClickListener(this, 3);
        this.listener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CollageViewModel viewModel = this.viewModel;
        Boolean isLoading = null;
        float f0 = 0;
        float f1 = 0;
        // bit 0: loading value, bit 2: view model, bit 3: full rebind
        long dirtyFlagsAnd = dirtyFlags & 13L;
        // Mask 13 leaves out bit 2, so setFragment alone never re-reads loading or alpha.
        if (dirtyFlagsAnd != 0) {
            LiveData<Boolean> loading = null;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            // Re-registering on every pass moves the observer to the current view model's
            // LiveData, or drops it when the view model or its LiveData is null.
            updateLiveDataRegistration(0, loading);
            if (loading != null) {
                isLoading = loading.getValue();
            }
            // A null LiveData or a null value unboxes to false, which counts as not loading.
            boolean booleanisLoading = ViewDataBinding.safeUnbox(isLoading);
            if (dirtyFlagsAnd != 0) {
                if (booleanisLoading) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
            }
            // Example: loading true gives f0 0.3 and f1 1.0, so the subtitle stays opaque and the
            // footer fades. When loading is false the two values swap.
            f0 = booleanisLoading ? 0.3f : 1.0f;
            f1 = booleanisLoading ? 1.0f : 0.3f;
        }
        // Listeners go on only during a full rebind, normally the first pass after construction.
        if ((dirtyFlags & 8L) != 0) {
            icon.setOnClickListener(listener1);
            title.setOnClickListener(listener2);
            subtitle.setOnClickListener(listener3);
            footer.setOnClickListener(listener4);
        }
        if ((dirtyFlags & 13L) != 0) {
            // View.setAlpha exists from API 11 onward, so older builds keep the default alpha.
            if(getBuildSdkInt() >= 11) {
                subtitle.setAlpha(f1);
                footer.setAlpha(f0);
            }
        }
    }

    /**
     * Each case reads the fragment at tap time and does nothing if it is null. Unknown positions
     * are ignored.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean item = false;
        switch (position) {
            case 1: {
                CollageDealFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.handleBackPress();
                }
                break;
            }
            case 2: {
                CollageDealFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.saveCollage();
                }
                break;
            }
            case 3: {
                CollageDealFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.showLayoutPanel();
                }
                break;
            }
            case 4: {
                CollageDealFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.showRatioPanel();
                }
                break;
            }
        }
    }

    @Override
    public void setFragment(@Nullable CollageDealFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Flags bit 4, so the next pass re-reads and re-registers the loading LiveData.
     */
    @Override
    public void setViewModel(@Nullable CollageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the loading LiveData, is observed. Any other id returns false and causes
     * no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData variable = (androidx.lifecycle.MutableLiveData) object;
                return onVariableChanged(fieldId);
            }
        }
        return false;
    }

    /**
     * Returns true, which makes the base binding request a rebind, only for fieldId 0, after
     * setting bit 1. Other ids are ignored.
     */
    public final boolean onVariableChanged(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
