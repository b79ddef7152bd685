/*
 * Binds the glitch-editor layout to a fragment and a tab adapter, using dirty-flag bits so each
 * pass redoes only what changed. Setters set a bit and request a rebind. executeBindings clears
 * the flags under the lock, installs the adapter on filterList, wires two position-numbered click
 * listeners, and gives the included free-today binding its text and listener. No LiveData is
 * observed, so only the setters and invalidateAll start a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorFragment;
import com.elmerio.photoeditor.edit.ui.glitch.widget.CustomSeekBarGroupView;

import app.editor.adapter.GlitchTabAdapter;
import app.ui.click.PositionClickListener;
import photoeditor.collage.maker.photo.editor.R;

/**
 * Clicks on previewIcon and icon come back here as positions 1 and 2.
 */
public class GlitchEditorBinding3 extends GlitchEditorBindingBase implements PositionClickListener.ItemClickCallback {

    /**
     * Holds 13 slots; slot 0 has one include, placed at index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"free_today_check_view"},
                new int[]{4},
                new int[]{R.layout.free_today_check_view});
        // Indices 5 to 12 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_container, 5);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.image, 6);
        sViewsWithIds.put(R.id.seek_bar_group, 7);
        sViewsWithIds.put(R.id.glitch_recycler_view, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.guideline4, 11);
        sViewsWithIds.put(R.id.save_loading_layout, 12);
    }

    // views
    public final ConstraintLayout rootLayout;
    public final ClickableTextBinding freeTodayBinding;
    // variables
    public GlitchClickListener clickListener;
    // OnClickListener
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener1;
    // bit 0: fragment, bit 1: adapter, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public GlitchEditorBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GlitchEditorBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no observable slots; this binding watches no LiveData, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[5],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[8],
                (Guideline) bindings[9],
                (Guideline) bindings[10],
                (Guideline) bindings[11],
                (GLZoomImageView) bindings[6],
                (AppCompatImageView) bindings[3],
                (FrameLayout) bindings[12],
                (CustomSeekBarGroupView) bindings[7],
                (RecyclerView) bindings[1]);
        this.previewIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.freeTodayBinding = (ClickableTextBinding) bindings[4];
        setContainedBinding(this.freeTodayBinding);
        this.icon.setTag(null);
        this.filterList.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps any change made during the pass for a
        // following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GlitchEditorFragment fragment = this.fragment;
        // The value stored as viewModel is a GlitchTabAdapter and is set as filterList's adapter
        // below.
        GlitchTabAdapter viewModel = this.viewModel;

        GlitchClickListener clickListener = null;
        // 0b000101 is the fragment bit or the full-rebind bit; a null fragment leaves
        // clickListener null.
        if ((dirtyFlags & 0b000101L) != 0L) {
            if (fragment != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    // Built once; later passes only update its fragment.
                    clickListener = new GlitchClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.fragment = fragment;
            }
        }

        // Full rebind only: previewIcon sends position 1, which hides, and icon sends position 2,
        // which shows.
        if ((dirtyFlags & 0b000100L) != 0L) {
            this.previewIcon.setOnClickListener(clickListener1);
            this.freeTodayBinding.setText("glitches");
            this.icon.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0b000101L) != 0L) {
            this.freeTodayBinding.setClickListener(clickListener);
        }
        // 0b000110 is the adapter bit or full rebind, so a new adapter, or null, is applied on the
        // next pass.
        if ((dirtyFlags & 0b000110L) != 0L) {
            this.filterList.setAdapter(viewModel);
        }
        // Runs the include's pending bindings after its text and listener were set above.
        executeBindingsOn(this.freeTodayBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (freeTodayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone reaches every block, since each mask in executeBindings
            // includes it.
            this.mDirtyFlags = 0b000100L;
        }
        freeTodayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A null fragment makes either click do nothing.
        switch (position) {
        case 1:
            GlitchEditorFragment fragment = this.fragment;
            if ((fragment != null) ? true : false) {
                fragment.onHide();
            }
            break;
        case 2:
            GlitchEditorFragment fragmentA = this.fragment;
            if ((fragmentA != null) ? true : false) {
                fragmentA.onShow();
            }
            break;
        }
    }

    @Override
    public void setFragment(GlitchEditorFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The fragment bit makes the next pass hand the new fragment to the reused listener
            // and to the include.
            this.mDirtyFlags |= 0b0001L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(GlitchTabAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The adapter bit makes the next pass set this value as filterList's adapter.
            this.mDirtyFlags |= 0b0010L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.freeTodayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards a click on the include, with the clicked view, to the fragment's
     * scrollToNextFreeItem; fragment is assigned only on passes that saw a non-null fragment.
     */
    public static class GlitchClickListener implements View.OnClickListener {

        public GlitchEditorFragment fragment;

        @Override
        public void onClick(View view) {
            this.fragment.scrollToNextFreeItem(view);
        }
    }
}
