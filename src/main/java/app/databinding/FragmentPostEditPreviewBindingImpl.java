/*
 * Binds the post-edit preview layout to a PostEditPreviewFragment and a Boolean visible flag. The
 * flag shows or hides the card container, and three click regions route by position through
 * onItemClick to the fragment. Dirty bits are 0x1 for the fragment, 0x2 for visible and 0x8 for a
 * full rebind. setViewModel only stores its reference, and nothing in executeBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentPostEditPreviewBindingImpl extends app.databinding.PostEditPreviewBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 9 hold the views without expressions that are passed to the super
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_pic, 5);
        sViewsWithIds.put(R.id.container_scroll, 4);
        sViewsWithIds.put(R.id.inspiration_picture, 6);
        sViewsWithIds.put(R.id.iv_save, 7);
        sViewsWithIds.put(R.id.iv_save_post, 8);
        sViewsWithIds.put(R.id.tv_save_post, 9);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public FragmentPostEditPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPostEditPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.elmerio.photoeditor.inspiration.view.InspirationPictureView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.cardContainer.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.previewImage.setTag(null);
        this.toolbarLayout.setTag(null);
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
                // 0x8 falls inside both the 0xa and 0x8 masks, so a full rebind sets visibility
                // and attaches the listeners.
                mDirtyFlags = 0x8L;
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
            // Only ids 29 and 28 are accepted; there is no id branch for setViewModel here.
            if (29 == variableId) {
                setFragment((com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment) variable);
            }
            else if (28 == variableId) {
                setVisible((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 matches no mask, because the fragment is read at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable photoeditor.post.preview.ui.PostPreviewHostFragment ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Bit 0x2 lies inside 0xa, so the next pass recomputes the card's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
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
        java.lang.Boolean visible = mVisible;

        // 0xa is 0x2|0x8. For example, setVisible(true) alone gives flags 0x2, so visibility is
        // updated and the listeners are left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            // The flag is inverted: true hides the card (GONE), while false or null, which
            // safeUnbox turns into false, shows it.
            this.cardContainer.setVisibility(((androidx.databinding.ViewDataBinding.safeUnbox(visible)) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardContainer.setOnClickListener(mCallback2);
            this.previewImage.setOnClickListener(mCallback1);
            this.toolbarLayout.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.elmerio.photoeditor.edit.ui.preview.PostEditPreviewFragment fragment = mFragment;



        // A position outside 1 to 3 does nothing, and each call is skipped when no fragment is
        // set.
        switch(position) {
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onPostClick();
                }
                break;
            }
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.dispatchSaveAction();
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
