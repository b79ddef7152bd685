/*
 * Concrete binding for the photo-pick screen. It maps 29 view slots, two of them included layouts,
 * turns three Boolean LiveData values from a PhotoViewModel into view visibilities, and sends
 * seven view clicks to a PhotoPickFragment. Setters and LiveData callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings snapshots and clears
 * those bits, then recomputes only the values whose masks overlap them. Bits 1, 2 and 4 track the
 * LiveData sources, 64 the click listener, 128 the view model and 256 a full invalidation, while
 * the fragment is read only inside onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.PositionClickListener;
import app.ui.photo.PhotoViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.ui.main.PhotoPickFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class MainFragmentBindingImpl extends MainFragmentBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both included layouts hang under view index 0 and land at bindings[10] and bindings[11],
        // which the constructor casts to ShadowLayoutBinding and FragmentAlbumListBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_collage_select", "fragment_album_list"},
                new int[]{10, 11},
                new int[]{R.layout.layout_collage_select, R.layout.fragment_album_list});
        // Slots 12 to 28 are found by id. Slots 1 to 9 and the root slot 0 have no entry here, so
        // mapBindings finds them from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_title, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.enhance_layout, 14);
        sViewsWithIds.put(R.id.enhance_layout_wrapper, 15);
        sViewsWithIds.put(R.id.img_left, 16);
        sViewsWithIds.put(R.id.text_left_do, 17);
        sViewsWithIds.put(R.id.img_center, 18);
        sViewsWithIds.put(R.id.text_center_do, 19);
        sViewsWithIds.put(R.id.img_right, 20);
        sViewsWithIds.put(R.id.text_right_no, 21);
        sViewsWithIds.put(R.id.guideline, 22);
        sViewsWithIds.put(R.id.tv_permission, 23);
        sViewsWithIds.put(R.id.iv_feed, 24);
        sViewsWithIds.put(R.id.tv_feed, 25);
        sViewsWithIds.put(R.id.lottie_light, 26);
        sViewsWithIds.put(R.id.lottie_box, 27);
        sViewsWithIds.put(R.id.ad_container, 28);
    }
    /**
     * This is the only bound view kept by this class rather than the parent. It comes from slot 4
     * and receives the close listener.
     */
    public final ImageView mImage;
    public final View.OnClickListener mCallbackSelect;
    public final View.OnClickListener mCallbackClose;
    public final View.OnClickListener mCallbackSkip;
    public final View.OnClickListener mCallbackEnhance;
    public final View.OnClickListener mCallbackCancel;
    public final View.OnClickListener mCallbackShare;
    public final View.OnClickListener mCallbackApply;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 256.
     */
    public long mDirtyFlags = -1L;

    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 29 covers indices 0 to 28, the highest slot used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: ids 0 to 2 are the LiveData sources registered in executeBindings,
        // and 3 and 4 are the two included bindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 5,
                (FrameLayout) bindings[28],
                (View) bindings[12],
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[5],
                (ShadowLayoutBinding) bindings[10],
                (ConstraintLayout) bindings[14],
                (FrameLayout) bindings[15],
                (Guideline) bindings[22],
                (ImageView) bindings[18],
                (ImageView) bindings[16],
                (ImageView) bindings[20],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[24],
                (RoundedConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[7],
                (FragmentAlbumListBinding) bindings[11],
                (LottieAnimationView) bindings[27],
                (LottieAnimationView) bindings[26],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[13],
                (TextView) bindings[19],
                (TextView) bindings[17],
                (TextView) bindings[21],
                (TextView) bindings[25],
                (TextView) bindings[23],
                (TextView) bindings[6],
                (TextView) bindings[2]);
        // Clears the lookup tags of the views this class binds itself, since mapBindings has
        // already used them.
        this.panelTop.setTag(null);
        this.panelBottom.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.roundPanel.setTag(null);
        this.panelRight.setTag(null);
        this.panelLower.setTag(null);
        this.mImage = (ImageView) bindings[4];
        this.mImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Go by the id to see where each listener leads in onItemClick: 1 on iconLeft calls
        // onBackClicked, 2 on subtitleText and 3 on iconRight call toggleAlbumList, 4 on mImage
        // calls hideEnhanceTip, 5 on titleText calls retryPermissionRequest, 6 on panelTop calls
        // openFeedback and 7 on roundPanel calls openLucky.
        this.mCallbackSelect = new PositionClickListener(this, 1);
        this.mCallbackClose = new PositionClickListener(this, 4);
        this.mCallbackSkip = new PositionClickListener(this, 5);
        this.mCallbackEnhance = new PositionClickListener(this, 6);
        this.mCallbackCancel = new PositionClickListener(this, 2);
        this.mCallbackShare = new PositionClickListener(this, 7);
        this.mCallbackApply = new PositionClickListener(this, 3);
        // Must run after the listeners are built, because the full-rebind pass it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // All values are computed into locals first and applied to views afterward. A local
        // skipped by its branch keeps its default, and it is never applied, because the apply step
        // tests the same mask.
        LiveData<?> liveData = null;
        LiveData<?> ready = null;
        int bindingVar = 0;
        boolean bindingVarBoolean = false;
        int bindingVar0 = 0;
        boolean bindingVarBoolean0 = false;
        LiveData<?> error = null;
        int bindingVar1 = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a bit set by another thread
            // after this point survives for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Copied once so that a whole pass uses a single listener and view model, even if a setter
        // runs during it.
        PhotoViewModel pickHandler = this.pickHandler;

        // The mask 391 is 256|128|4|2|1, so a full rebind, a new view model or any of the three
        // LiveData changes needs at least one LiveData re-read.
        if ((dirtyFlags & 391) != 0) {

            // The mask 385 is 256|128|1. For example, when the isLoading LiveData fires,
            // onChangeLoading sets bit 1 and the snapshot is 1, so only this block and the
            // panelRight update run.
            if ((dirtyFlags & 385) != 0) {

                if(pickHandler != null) {
                    ready = pickHandler.isLoading();
                }

                // Registering on every pass moves the observer for slot 0 to the current view
                // model's LiveData, and a null handler passes null, which drops that observer.
                updateLiveDataRegistration(0, ready);

                // safeUnbox turns a null LiveData or a null value into false.
                bindingVarBoolean = ViewDataBinding.safeUnbox((ready != null) ? (Boolean) ready.getValue() : null);
                if ((dirtyFlags & 385) != 0) {

                    if ((bindingVarBoolean)) {
                        dirtyFlags = dirtyFlags | 1024L;
                    } else {
                        dirtyFlags = dirtyFlags | 512L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so panelRight hides while loading is true
                // and shows when it is false or null.
                bindingVar = ((bindingVarBoolean) ? 8 : 0) ;
            }

            // The mask 386 is 256|128|2.
            if ((dirtyFlags & 386) != 0) {

                if(pickHandler != null) {
                    // "ready" is the album drop-down's open state, which the title, the arrow and an
                    // album pick toggle.
                    liveData = pickHandler.getShowProgress();
                }

                updateLiveDataRegistration(1, liveData);

                bindingVarBoolean0 = ViewDataBinding.safeUnbox((liveData != null) ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 386) != 0) {

                    if ((bindingVarBoolean0)) {
                        dirtyFlags = dirtyFlags | 16384L;
                    } else {
                        dirtyFlags = dirtyFlags | 8192L;
                    }
                }

                // This is the reverse of the loading case: the album list is shown only while ready
                // is true, so a null handler hides it.
                bindingVar1 = ((bindingVarBoolean0) ? 0 : 8 ) ;
            }

            // The mask 388 is 256|128|4. Reusing bindingVarBoolean here works because bindingVar
            // was already derived from the loading value above.
            if ((dirtyFlags & 388) != 0) {

                if(pickHandler != null) {
                    error = pickHandler.isEmptyState();
                }

                updateLiveDataRegistration(2, error);

                bindingVarBoolean = ViewDataBinding.safeUnbox((error != null) ? (Boolean) error.getValue() : null);

                if ((dirtyFlags & 388) != 0) {

                    if ((bindingVarBoolean)) {
                        dirtyFlags = dirtyFlags | 4096L;
                    } else {
                        dirtyFlags = dirtyFlags | 2048L;
                    }
                }

                // panelBottom is visible only when isEmptyState holds true, and a null handler or
                // a null value hides it.
                bindingVar0 = ((bindingVarBoolean) ? 0 : 8) ;
            }
        }

        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 256) != 0) {

            this.panelTop.setOnClickListener(this.mCallbackEnhance);

            this.iconLeft.setOnClickListener(this.mCallbackSelect);

            this.iconRight.setOnClickListener(this.mCallbackApply);

            this.roundPanel.setOnClickListener(this.mCallbackShare);

            this.mImage.setOnClickListener(this.mCallbackClose);

            this.titleText.setOnClickListener(this.mCallbackSkip);

            this.subtitleText.setOnClickListener(this.mCallbackCancel);
        }

        if ((dirtyFlags & 388) != 0) {

            this.panelBottom.setVisibility(bindingVar0);
        }

        // The mask 320 is 256|64, so both included bindings get the current click listener, which
        // may be null on a full rebind.
        if ((dirtyFlags & 320) != 0) {

            this.toolbarInclude.setClickListener(clickListener);
            this.footerInclude.setClickListener(clickListener);
        }

        // The mask 384 is 256|128. Only the toolbar include receives the view model, while the
        // footer include gets just the listener and its visibility.
        if ((dirtyFlags & 384) != 0) {

            this.toolbarInclude.setItem(pickHandler);
        }

        if ((dirtyFlags & 385) != 0) {

            this.panelRight.setVisibility(bindingVar);
        }

        if ((dirtyFlags & 386) != 0) {
            // The footer include is a binding rather than a View, so its visibility is set on its
            // root view.
            this.footerInclude.getRoot().setVisibility(bindingVar1);
        }

        // Flushes each include's own pending work after its variables were set above, so it binds
        // with this pass's values.
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.footerInclude);


    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The field is set first, then the bit, then the rebind is requested, so the next
        // executeBindings reads the new value.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setFragment(PhotoPickFragment fragment) {
        // No mask in executeBindings contains bit 32. onItemClick reads the field when a click
        // arrives, so a new fragment takes effect on the next click.
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPickHandler(PhotoViewModel pickHandler) {
        // Every LiveData mask contains bit 128, so a new view model makes the next pass re-read
        // and re-register all three LiveData values and update the toolbar item.
        this.pickHandler = pickHandler;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes, so their own LiveData bindings observe under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings flushes
        // both of them.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. Older bits can be dropped because every
            // mask tested in executeBindings contains 256, so the full pass redoes all of their
            // work.
            mDirtyFlags = 256L;
        }
        this.toolbarInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0, 1 and 2 are the isLoading,
        // getShowProgress and isEmptyState LiveData, and 3 and 4 are the includes. Returning true
        // asks the binding to rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 : {
                MutableLiveData<?> loading = (MutableLiveData<?>) object;
                return onChangeLoading(fieldId);
            }
            case 1 : {
                MutableLiveData<?> ready = (MutableLiveData<?>) object;
                return onChangeReady(fieldId);
            }
            case 2 : {
                MutableLiveData<?> error = (MutableLiveData<?>) object;
                return onChangeError(fieldId);
            }
            case 3 : {
                ShadowLayoutBinding picked = (ShadowLayoutBinding) object;
                return onChangePicked(fieldId);
            }
            case 4 : {
                FragmentAlbumListBinding selection = (FragmentAlbumListBinding) object;
                return onChangeSelection(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeLoading(int fieldId) {
        // Only fieldId 0 counts as a change, so any other id returns false and leaves the flags
        // untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeReady(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeError(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePicked(int fieldId) {
        // Bits 8 and 16, set by the include callbacks, keep hasPendingBindings true until the next
        // pass clears them, and that pass also flushes both includes through executeBindingsOn.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSelection(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case first checks that a fragment is set and otherwise ignores the click. The
        // boolean holds the null check negated, so true means a fragment is present.
        switch(sourceId) {
            case 1:
                boolean fragmentJavaLangObjectNull = (fragment) == (null);
                fragmentJavaLangObjectNull = !fragmentJavaLangObjectNull;
                if(fragmentJavaLangObjectNull) {
                    fragment.onBackClicked();
                }
                break;
            case 2:
                boolean fragmentJavaLangObjectNull2 = (fragment) == (null);
                fragmentJavaLangObjectNull2 = !fragmentJavaLangObjectNull2 ;
                if(fragmentJavaLangObjectNull2) {
                    fragment.toggleAlbumList();
                }
                break;
            case 3:
                boolean fragmentJavaLangObjectNull3 = (fragment) == (null);
                fragmentJavaLangObjectNull3 = !fragmentJavaLangObjectNull3;
                if(fragmentJavaLangObjectNull3) {
                    fragment.toggleAlbumList();
                }
                break;
            case 4:
                boolean fragmentJavaLangObjectNull4 = (fragment) == (null);
                fragmentJavaLangObjectNull4 = !fragmentJavaLangObjectNull4 ;
                if(fragmentJavaLangObjectNull4) {
                    fragment.hideEnhanceTip();
                }
                break;
            case 5:
                boolean fragmentJavaLangObjectNull5 = (fragment) == (null);
                fragmentJavaLangObjectNull5 = !fragmentJavaLangObjectNull5;
                if(fragmentJavaLangObjectNull5) {
                    fragment.retryPermissionRequest();
                }
                break;
            case 6:
                boolean fragmentJavaLangObjectNull6 = (fragment) == (null);
                fragmentJavaLangObjectNull6 = !fragmentJavaLangObjectNull6 ;
                if(fragmentJavaLangObjectNull6) {
                    fragment.openFeedback();
                }
                break;
            case 7:
                boolean fragmentJavaLangObjectNull7 = (fragment) == (null);
                fragmentJavaLangObjectNull7 = !fragmentJavaLangObjectNull7;
                if(fragmentJavaLangObjectNull7) {
                    fragment.openLucky();
                }
                break;
        }
    }
}
