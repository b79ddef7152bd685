/*
 * Binds a home card layout to a HomeNewFragment, a nullable isLoading flag and a
 * HomeTemplateViewModel. The model's shouldShowPromo result shows or hides five views together.
 * isLoading switches the alpha of two rows between 1.0 and 0.49 in opposite directions. Three
 * id-tagged listeners send taps through onItemClick to fragment methods. Each setter sets its own
 * dirty bit under the instance lock, and executeBindings snapshots and clears the bits and updates
 * only the groups of views whose bits are pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmerio.photoeditor.ui.home.HomeNewFragment;

import app.community.mode.HomeTemplateViewModel;
import app.ui.click.PositionClickListener;

public class HomeCardBinding extends HomeFragmentBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so views are found only by tag and by id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 6 to 11. Slots 1 to 5 are the tagged views whose tags the constructor
        // clears.
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.container, 6);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.shadow, 7);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.image_bottom_left, 8);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_bottom_left, 9);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.image_bottom_right, 10);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_add, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.elmerio.photoeditor.widget.round.RoundedConstraintLayout roundedLayout;
    // listeners
    public final android.view.View.OnClickListener clickListener3;
    public final android.view.View.OnClickListener clickListener1;
    public final android.view.View.OnClickListener clickListener2;

    public HomeCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 array slots, for views indexed 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Slot 5 is left out of the parent's list and kept here as
        // roundedLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.elmerio.photoeditor.widget.shadow.ShadowLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.btnItemNew.setTag(null);
        this.itemBannerView.setTag(null);
        this.llBottom.setTag(null);
        this.llNewPart.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // roundedLayout lives in this class and not the parent, but it is bound like the parent's
        // views: it gets visibility and listener 3.
        this.roundedLayout = (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[5];
        this.roundedLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new PositionClickListener(this, 3);
        clickListener1 = new PositionClickListener(this, 1);
        clickListener2 = new PositionClickListener(this, 2);
        // Sets only 0x8. That attaches the listeners and, through the 0xa and 0xc masks, also
        // applies alpha and visibility on the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read outside the lock. A set that races with this pass is caught by
        // the next rebind its own bit requests.
        java.lang.Boolean isLoading = mIsLoading;
        float trueFloat0One = 0;
        int isPurchasedItemVISIBLEItemGONE = 0;
        HomeTemplateViewModel homeViewModel = mHomeViewModel;
        float trueFloat0FalseFloat0_49 = 0;
        boolean itemIsPurchased = false;

        // 0xa combines 0x2 from setIsLoading and 0x8 from invalidateAll.
        if ((dirtyFlags & 0xaL) != 0) {



                if (androidx.databinding.ViewDataBinding.safeUnbox(isLoading)) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }


                // read (isLoading) ? (1.0F) : (0.49F)
                trueFloat0One = ((androidx.databinding.ViewDataBinding.safeUnbox(isLoading)) ? (1.0F) : (0.49F));


                // read (isLoading) ? (0.49F) : (1.0F)
                trueFloat0FalseFloat0_49 = ((androidx.databinding.ViewDataBinding.safeUnbox(isLoading)) ? (0.49F) : (1.0F));
        }
        // 0xc combines 0x4 from setHomeViewModel and 0x8 from invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {


            // With no model the flag stays false, so all five views are GONE.
            if (homeViewModel != null) {
                // read homeViewModel.isPromoShown()
                itemIsPurchased = homeViewModel.shouldShowPromo();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (itemIsPurchased) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }


                // read homeViewModel.isPromoShown()? View.VISIBLE: View.GONE
                isPurchasedItemVISIBLEItemGONE = ((itemIsPurchased) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All five views share the one visibility value, so they always appear and disappear
            // together.
            this.btnItemNew.setVisibility(isPurchasedItemVISIBLEItemGONE);
            this.itemBannerView.setVisibility(isPurchasedItemVISIBLEItemGONE);
            this.llBottom.setVisibility(isPurchasedItemVISIBLEItemGONE);
            this.llNewPart.setVisibility(isPurchasedItemVISIBLEItemGONE);
            this.roundedLayout.setVisibility(isPurchasedItemVISIBLEItemGONE);
        }
        // Alpha is applied only when isLoading or a full invalidate is pending, and only when the
        // build SDK is at least 11.
        if ((dirtyFlags & 0xaL) != 0 && getBuildSdkInt() >= 11) {
            // setAlpha needs API 11

            this.llBottom.setAlpha(trueFloat0One);
            this.llNewPart.setAlpha(trueFloat0FalseFloat0_49);
        }
        // Listeners go on only with a full invalidate, because they never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llBottom.setOnClickListener(clickListener1);
            this.llNewPart.setOnClickListener(clickListener2);
            this.roundedLayout.setOnClickListener(clickListener3);
        }
    }
    // callback impls
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        HomeNewFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // The callback takes mFragment into a local and checks it, so taps before setFragment are
        // ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onAddClick();
        }
    }
    private void _internalCallbackOnItemClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        HomeNewFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onTemplatesClick();
        }
    }
    private void _internalCallbackOnItemClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        HomeNewFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onProClick();
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Only ids 1 to 3 are handled, and any other id does nothing.
        switch(sourceId) {
            case 3: {
                _internalCallbackOnItemClick(sourceId , callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnItemClick1(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnItemClick2(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Sets 0x1, which no branch of executeBindings tests. The fragment is only read when a click
     * happens.
     */
    @Override
    public void setFragment(@Nullable HomeNewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which is in the 0xa mask, so only the alpha values are recomputed.
     */
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which is in the 0xc mask, so only the five visibilities are recomputed.
     */
    @Override
    public void setHomeViewModel(@Nullable HomeTemplateViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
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
        // Overwrites the flags with 0x8, which is in every mask, so dropping other pending bits
        // loses no update.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
