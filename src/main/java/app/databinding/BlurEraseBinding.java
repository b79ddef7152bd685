/*
 * Binds the blur/erase editor layout and turns taps on three of its views into calls on the
 * fragment. The constructor maps thirteen slots, hands the views to the base binding, creates one
 * PositionClickListener per tappable view and calls invalidateAll. The first executeBindings then
 * attaches those listeners. Each tap reaches onItemClick with the listener's position, and
 * onItemClick forwards it to whichever fragment is held at that moment, so setFragment needs no
 * view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;
import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.blur.BlurEraseEditorFragment;
import com.elmerio.photoeditor.edit.ui.blur.widget.BlurItemView;

import app.ui.click.PositionClickListener;

public class BlurEraseBinding extends BlurEditBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 4 to 12 and slot 0 is the root. Slots 1 to 3 are filled from
     * views carrying binding tags, which the constructor later clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.size_text, 5);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.size_seek_bar, 6);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.hardness_text, 7);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.hardness_seek_bar, 8);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.container_view, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guideline1, 10);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guideline2, 11);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.guideline3, 12);
    }

    /**
     * Bit 1 marks a new fragment and bit 2 a full rebind. The starting value of -1 keeps
     * hasPendingBindings true until invalidateAll sets 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final android.view.View.OnClickListener listener2;
    public final android.view.View.OnClickListener listener3;
    public final android.view.View.OnClickListener listener1;

    public BlurEraseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private BlurEraseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BlurItemView) bindings[3], (View) bindings[9], (BlurItemView) bindings[2], (Guideline) bindings[10], (Guideline) bindings[11], (Guideline) bindings[12], (CustomSeekBar) bindings[8], (AppCompatTextView) bindings[7], (GLZoomImageView) bindings[4], (CustomSeekBar) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1]);
        this.blurView.setTag(null);
        this.eraseView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tip.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener carries a fixed position that onItemClick switches on: 1 for tip, 2 for
        // eraseView and 3 for blurView, as wired in executeBindings.
        this.listener2 = new PositionClickListener(this, 2);
        this.listener3 = new PositionClickListener(this, 3);
        this.listener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a bit that a setter sets during this
        // pass survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Listeners are attached only on a full rebind. A fragment change (bit 1) alone needs no
        // view work, because clicks read the fragment when they happen.
        if ((dirtyFlags & 2L) != 0) {
            blurView.setOnClickListener(listener3);
            eraseView.setOnClickListener(listener2);
            tip.setOnClickListener(listener1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean item = false;
        // A null fragment makes any tap a no-op, and an unknown position matches no case and does
        // nothing. Example: tapping blurView sends 3, which calls showAddMode.
        switch (position) {
            case 1: {
                BlurEraseEditorFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.navigateToBlurEditor();
                }
                break;
            }
            case 2: {
                BlurEraseEditorFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.showEraseMode();
                }
                break;
            }
            case 3: {
                BlurEraseEditorFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.showAddMode();
                }
                break;
            }
        }
    }

    @Override
    public void setFragment(@Nullable BlurEraseEditorFragment fragment) {
        this.fragment = fragment;
        // Setting bit 1 makes hasPendingBindings true, although executeBindings acts only on bit
        // 2.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
