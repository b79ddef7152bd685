/*
 * Binds the freeze-frame layout to a FreezeFrameFragment through three button click listeners. The
 * listeners are attached only on a full rebind (bit 0x2), and onItemClick maps each listener's
 * position to a fragment method. Nothing is observed, and the fragment is read at click time, so
 * setFragment's bit 0x1 changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentFreeframeBindingImpl extends app.databinding.FragmentFreeframeBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 10 hold panels, labels, the mask, the progress bar and the freeze image, none
        // of which have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_panel, 6);
        sViewsWithIds.put(R.id.btn_back_text, 7);
        sViewsWithIds.put(R.id.btn_rotate_text, 8);
        sViewsWithIds.put(R.id.freeze_frame_mask, 9);
        sViewsWithIds.put(R.id.freeze_frame_progressbar, 10);
        sViewsWithIds.put(R.id.freeze_image, 4);
        sViewsWithIds.put(R.id.top_panel, 5);
    }

    // listeners
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public FragmentFreeframeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFreeframeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (com.elmerio.photoeditor.camera.FreezeFrameView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.controlLayout.setTag(null);
        this.retakeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so a full rebind is what attaches the
                // listeners.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 29 is accepted; any other id returns false.
            if (29 == variableId) {
                setFragment((com.elmerio.photoeditor.camera.FreezeFrameFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.camera.FreezeFrameFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings; a new fragment takes effect at the next
            // tap because onItemClick reads mFragment then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, after setFragment alone the flags are 0x1, and 0x1 & 0x2 is 0, so no
        // listener is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback2);
            this.confirmButton.setOnClickListener(mCallback3);
            this.retakeButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // fragment
        com.elmerio.photoeditor.camera.FreezeFrameFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A position outside 1 to 3 does nothing, and each case skips its call when no fragment is
        // set.
        switch(position) {
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onSaveClicked();
                }
                break;
            }
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onRotateClicked();
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onBackClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
