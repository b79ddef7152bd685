/*
 * Binds a banner layout to an IntroduceDialogFragment model. The constructor pulls the root,
 * image, page-number text, banner and two text views out of the inflated tree. It also creates two
 * id-tagged click listeners, and taps on them come back through onItemClick to the model's
 * methods. setBannerModel only stores the model, marks a dirty bit and asks for a rebind.
 * executeBindings attaches the listeners only when the full-invalidate bit 0x2 is pending, and it
 * reads and clears the bits under the instance lock so each pending change is handled once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.post.filter.IntroduceDialogFragment;
import app.ui.click.PositionClickListener;

public class BannerItemBinding extends BannerBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings resolves views only by their binding tags and by the ids
     * below.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are the tagged root, image and
     * page-number views, and slots 3 to 5 come from these ids.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.banner, 3);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_title, 4);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_describe, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    // listeners
    public final android.view.View.OnClickListener clickListener2;
    public final android.view.View.OnClickListener clickListener1;

    public BannerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each view indexed 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts hand slots 3, 2, 5 and 4 to the parent as
        // banner, page number, description and title.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Each tagged view has its tag cleared once it is captured, so the tag is not left on the
        // live view.
        this.tvPageNum.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new PositionClickListener(this, 2);
        clickListener1 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting flags with just 0x2, so the first executeBindings
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and resets them atomically, so a setter running meanwhile sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 from invalidateAll reaches here. setBannerModel's 0x1 needs no view work,
        // because the callbacks read mBannerModel when a click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvPageNum.setOnClickListener(clickListener2);
            this.imageView.setOnClickListener(clickListener1);
        }
    }
    // callback impls
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bannerModel != null
        boolean bannerModelJavaLangObjectNull = false;
        // bannerModel
        IntroduceDialogFragment bannerModel = mBannerModel;



        // The model is read once into a local, so a click before any model is set does nothing
        // instead of throwing.
        bannerModelJavaLangObjectNull = (bannerModel) != (null);
        if (bannerModelJavaLangObjectNull) {


            bannerModel.onGetStartedClicked();
        }
    }
    private void _internalCallbackOnItemClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bannerModel != null
        boolean bannerModelJavaLangObjectNull = false;
        // bannerModel
        IntroduceDialogFragment bannerModel = mBannerModel;



        // Same null guard as the other callback: with no model set, the close tap is dropped.
        bannerModelJavaLangObjectNull = (bannerModel) != (null);
        if (bannerModelJavaLangObjectNull) {


            bannerModel.onCloseClicked();
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Any source id other than 1 or 2 matches no case and is ignored.
        switch(sourceId) {
            case 2: {
                _internalCallbackOnItemClick(sourceId , callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnItemClick1(sourceId , callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;


    /**
     * Stores the model, then sets bit 0x1 under the lock before requesting the rebind, so the
     * pending check sees the change.
     */
    @Override
    public void setBannerModel(@Nullable IntroduceDialogFragment BannerModel) {
        this.mBannerModel = BannerModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
        // Setting 0x2 instead of OR-ing it in also drops any pending 0x1, which is harmless
        // because 0x1 triggers no view update.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
