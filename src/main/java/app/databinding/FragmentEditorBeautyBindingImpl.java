/*
 * Binds a beauty editor screen to two variables: an adapter for its list and a
 * BeautyEditorFragment that receives clicks. Setters store the value, set a dirty bit and request
 * a rebind; executeBindings takes and clears the bits under the lock and then attaches click
 * listeners and the list adapter. Two PositionClickListener objects with ids 1 and 2 route clicks
 * to onItemClick, which calls the current fragment. Dirty bits: 0x1 fragment, 0x2 adapter, 0x4
 * full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.PositionClickListener;
import app.editor.adapter.BeautyAdapter;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentEditorBeautyBindingImpl extends BeautyEditorBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views not touched by any expression go to slots 4 to 13; slots 0 to 3 hold the root and
        // the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
        sViewsWithIds.put(R.id.beauty_show_image, 6);
        sViewsWithIds.put(R.id.beauty_detect_image, 7);
        sViewsWithIds.put(R.id.dialog_point, 8);
        sViewsWithIds.put(R.id.detecting_text, 9);
        sViewsWithIds.put(R.id.forbid_view, 10);
        sViewsWithIds.put(R.id.guideline5, 11);
        sViewsWithIds.put(R.id.guideline6, 12);
        sViewsWithIds.put(R.id.inside_container, 13);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mConfirmExitListener;
    public final android.view.View.OnClickListener mShowListener;
    /**
     * Overwritten with 0x4 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1;

    public FragmentEditorBeautyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentEditorBeautyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot casts must follow the superclass's parameter order, or the wrong view is bound or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0,
              (FrameLayout) bindings[5],
              (TextView) bindings[2],
              (AppCompatImageView) bindings[7],
              (RecyclerView) bindings[3],
              (ImageView) bindings[6],
              (TextView) bindings[1],
              (TextView) bindings[9],
              (View) bindings[8],
              (View) bindings[10],
              (Guideline) bindings[11],
              (Guideline) bindings[12],
              (FrameLayout) bindings[13],
              (ConstraintLayout) bindings[4]);
        this.title.setTag(null);
        this.list.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is handled as confirmExit and id 2 as onShow in onItemClick; the ids must match the
        // switch cases there.
        this.mConfirmExitListener = new PositionClickListener(this, 1);
        this.mShowListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setter called during the pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final BeautyAdapter callback = this.mCallback;

        // The full-refresh bit 0x4 attaches the listeners once; later fragment changes need no
        // rewiring because onItemClick reads mFragment at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.title.setOnClickListener(this.mShowListener);
            this.valueText.setOnClickListener(this.mConfirmExitListener);
        }
        // 0x6 is the adapter bit 0x2 or 0x4. A null adapter is passed straight to setAdapter,
        // which detaches any adapter the list had.
        if ((dirtyFlags & 0x6L) != 0) {
            this.list.setAdapter(this.mCallback);
        }
    }

    /**
     * Dispatches on the listener's id; with no fragment set, or an id other than 1 or 2, the click
     * is ignored.
     */
    @Override
    public final void onItemClick(int id, final View v) {
        boolean fragmentnull12 = false;
        final BeautyEditorFragment fragment = this.mFragment;

        switch (id) {
            case 1:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.confirmExit();
                }
                return;
            case 2:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.onShow();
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

    /**
     * Setting only 0x4 is enough: both branches in executeBindings test it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Nothing observable is registered, so there are no field changes to handle.
     */
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Marks bit 0x2 so the next pass hands the new adapter to the list, and notifies listeners
     * with variable id 21.
     */
    @Override
    public void setCallback(@Nullable BeautyAdapter Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x1 is tested by no branch in executeBindings; the fragment is used only when a click
     * arrives.
     */
    @Override
    public void setFragment(@Nullable BeautyEditorFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

}
