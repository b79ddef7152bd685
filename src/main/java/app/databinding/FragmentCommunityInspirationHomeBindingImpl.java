/*
 * Binds the community inspiration screen to a CommunityInspirationFragment and a nullable
 * isSelected flag. The constructor captures the screen's views and makes six id-tagged listeners.
 * executeBindings attaches those listeners after a full invalidate, and it gives createPostView
 * and tipsView opposite visibilities based on isSelected. Each click passes through onItemClick to
 * a null-guarded callback that calls one fragment method. The setters and invalidateAll set
 * separate bits in mDirtyFlags under the instance lock, and executeBindings snapshots and clears
 * them under the same lock before touching views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.community.detail.CommunityInspirationFragment;
import app.ui.click.PositionClickListener;

public class FragmentCommunityInspirationHomeBindingImpl extends FragmentCommunityInspirationHomeBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so every view is found by tag or by the id table.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 7 to 11. Slots 1 to 6 hold the tagged views whose tags the constructor
        // clears.
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_user_icon, 7);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_user, 8);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.fl_center, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.recyclerView, 10);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.space, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickListener6;
    public final android.view.View.OnClickListener clickListener4;
    public final android.view.View.OnClickListener clickListener2;
    public final android.view.View.OnClickListener clickListener5;
    public final android.view.View.OnClickListener clickListener3;
    public final android.view.View.OnClickListener clickListener1;

    public FragmentCommunityInspirationHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 array slots, one for each view indexed 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityInspirationHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The order of the casts must match the parent
        // constructor's parameters, since each slot is handed over by position.
        super(bindingComponent, root, 0
            , (com.elmerio.photoeditor.community.widget.ButtonWithTextView) bindings[6]
            , (com.elmerio.photoeditor.community.widget.TextStokeView) bindings[2]
            , (com.elmerio.photoeditor.community.widget.ButtonWithTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.elmerio.photoeditor.widget.round.RoundImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Only the six tagged views and the root get their tags cleared. The id-found views never
        // carried a binding tag.
        this.likeButton.setTag(null);
        this.recommendView.setTag(null);
        this.skipView.setTag(null);
        this.personalCenterView.setTag(null);
        this.createPostView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipsView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener6 = new PositionClickListener(this, 6);
        clickListener4 = new PositionClickListener(this, 4);
        clickListener2 = new PositionClickListener(this, 2);
        clickListener5 = new PositionClickListener(this, 5);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        // Sets only 0x4, so the first pass attaches listeners. Because 0x6 includes 0x4, it also
        // applies visibility from the current isSelected.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so a set that races with this pass is caught by the next rebind
        // its own dirty bit requests.
        java.lang.Boolean isSelected = mIsSelected;
        int isSelectedViewVISIBLEViewGONE = 0;
        int isSelectedViewGONEViewVISIBLE = 0;

        // 0x6 combines 0x2 from setIsSelected and 0x4 from invalidateAll. setFragment's 0x1 is
        // left out because the fragment matters only when a click happens.
        if ((dirtyFlags & 0x6L) != 0) {



                // safeUnbox treats null as false. So with isSelected null or false, createPostView
                // is VISIBLE and tipsView is GONE, and with true the two are swapped.
                if (androidx.databinding.ViewDataBinding.safeUnbox(isSelected)) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)? View.GONE: View.VISIBLE
                isSelectedViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isSelected)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)? View.VISIBLE: View.GONE
                isSelectedViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isSelected)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidate, because they never change after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.likeButton.setOnClickListener(clickListener6);
            this.recommendView.setOnClickListener(clickListener2);
            this.skipView.setOnClickListener(clickListener5);
            this.personalCenterView.setOnClickListener(clickListener1);
            this.createPostView.setOnClickListener(clickListener4);
            this.tipsView.setOnClickListener(clickListener3);
        }
        // The two views always end up in opposite states, one VISIBLE and one GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.createPostView.setVisibility(isSelectedViewVISIBLEViewGONE);
            this.tipsView.setVisibility(isSelectedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        CommunityInspirationFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Each callback takes mFragment into a local and checks it, so taps before setFragment, or
        // after it is set to null, are ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onLikeClick();
        }
    }
    private void _internalCallbackOnItemClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        CommunityInspirationFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.openCreatePost();
        }
    }
    private void _internalCallbackOnItemClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        CommunityInspirationFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.showDeleteDialog();
        }
    }
    private void _internalCallbackOnItemClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        CommunityInspirationFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.openPersonalCenter();
        }
    }
    private void _internalCallbackOnItemClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        CommunityInspirationFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.showTipsPopup();
        }
    }
    private void _internalCallbackOnItemClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        CommunityInspirationFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onSkipClick();
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids other than 1 through 6 match no case and do nothing.
        switch(sourceId) {
            case 6: {
                _internalCallbackOnItemClick(sourceId , callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnItemClick1(sourceId , callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnItemClick2(sourceId , callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnItemClick3(sourceId , callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnItemClick4(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnItemClick5(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Marks 0x1, which no branch of executeBindings tests. The rebind request still clears the
     * flag, and the new fragment is used from the next click onward.
     */
    @Override
    public void setFragment(@Nullable CommunityInspirationFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Marks 0x2, which falls inside the 0x6 mask, so the next pass updates both visibilities.
     */
    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
    public  void invalidateAll() {
        // Overwrites the flags with 0x4 and drops pending 0x1 or 0x2. That is harmless because 0x4
        // recomputes everything those bits would.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
