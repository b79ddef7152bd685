/*
 * Binds an enhance-result screen to an EnhanceResultFragment that receives two kinds of clicks.
 * The constructor maps the views, builds two PositionClickListener objects with ids 1 and 2, and
 * calls invalidateAll. The first executeBindings pass then attaches those listeners to the button
 * and the origin image. A click reaches onItemClick, which calls confirmDiscard or onSaveClick on
 * the fragment set at that moment. The callback variable is only stored and drives no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import app.enhance.result.listeners.EnhanceResultViewModel;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment;
import com.elmerio.photoeditor.widget.ProgressNumTextView;
import com.elmerio.photoeditor.widget.ScanLineView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentEnhanceResultBindingImpl extends EnhanceResultBinding implements PositionClickListener
        .ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 10 hold views no expression touches; slots 0 to 2 are the root, the origin
        // image and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.preview_layout, 4);
        sViewsWithIds.put(R.id.preview_wrapper, 5);
        sViewsWithIds.put(R.id.preview_img, 6);
        sViewsWithIds.put(R.id.btn_compare, 7);
        sViewsWithIds.put(R.id.scan_image, 8);
        sViewsWithIds.put(R.id.msg_tips, 9);
        sViewsWithIds.put(R.id.scan_progress, 10);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mSaveClickListener;
    public final android.view.View.OnClickListener mConfirmDiscardListener;
    /**
     * Replaced with 0x4 by the constructor's invalidateAll; bit 0x1 marks a fragment change.
     */
    public long mDirtyFlags = -1;

    public FragmentEnhanceResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentEnhanceResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's parameter order; a mismatch binds the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 0,
              (Button) bindings[2],
              (ImageView) bindings[1],
              (ImageView) bindings[7],
              (TextView) bindings[9],
              (RoundImageView) bindings[6],
              (FrameLayout) bindings[4],
              (FrameLayout) bindings[5],
              (ScanLineView) bindings[8],
              (ProgressNumTextView) bindings[10],
              (RelativeLayout) bindings[3]);
        this.button.setTag(null);
        this.originImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 2 maps to onSaveClick and id 1 to confirmDiscard in onItemClick.
        this.mSaveClickListener = new PositionClickListener(this, 2);
        this.mConfirmDiscardListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Take and clear the bits atomically so concurrent setters are not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-refresh bit attaches listeners, so they are set once after invalidateAll
        // and never reset by setFragment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(this.mSaveClickListener);
            this.originImage.setOnClickListener(this.mConfirmDiscardListener);
        }
    }

    /**
     * With a null fragment, or an id other than 1 or 2, the click is ignored.
     */
    @Override
    public final void onItemClick(int id, final View v) {
        boolean fragmentnull12 = false;
        final EnhanceResultFragment fragment = this.mFragment;

        switch (id) {
            case 1:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.confirmDiscard();
                }
                return;
            case 2:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.onSaveClick();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only variable id 29, the fragment, is accepted; any other id, including the callback's,
     * returns false, and the value is then not stored here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (29 == variableId) {
            setFragment((EnhanceResultFragment) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the value only: no dirty bit, no notification and no rebind, since no view reads it.
     */
    @Override
    public void setCallback(@Nullable EnhanceResultViewModel Callback) {
        this.mCallback = Callback;
    }

    /**
     * Sets 0x1 and notifies id 29; executeBindings does not test 0x1, so the fragment matters only
     * when a click arrives.
     */
    @Override
    public void setFragment(@Nullable EnhanceResultFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

}
