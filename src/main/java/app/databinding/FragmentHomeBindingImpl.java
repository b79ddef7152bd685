/*
 * Binds the home screen. Eight tappable views forward to HomeFragment actions, the loggedIn
 * variable trades alpha between two views, and the view model's template-loading LiveData shows or
 * hides bottomLeft. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * swaps the flags out under the lock and recomputes only the groups whose bits are set. The
 * LiveData is registered as local field 0 during a pass, so its later changes re-enter through
 * onFieldChange and set bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.elmerio.photoeditor.ui.home.HomeFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;
import com.elmerio.photoeditor.widget.shadow.ShadowLayout;

import app.community.mode.HomeTemplateViewModel;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentHomeBindingImpl extends HomeBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 9 to 20, and slot 0 is the root CoordinatorLayout. Slots 1 to 8 are views
     * found through binding tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.bg_bottom, 10);
        sViewsWithIds.put(R.id.shadow, 11);
        sViewsWithIds.put(R.id.image_bottom_left, 12);
        sViewsWithIds.put(R.id.tv_bottom_left, 13);
        sViewsWithIds.put(R.id.image_bottom_right, 14);
        sViewsWithIds.put(R.id.iv_add, 15);
        sViewsWithIds.put(R.id.bottom_sheet, 16);
        sViewsWithIds.put(R.id.bottom_pop, 17);
        sViewsWithIds.put(R.id.tv_edit, 18);
        sViewsWithIds.put(R.id.tv_beauty, 19);
        sViewsWithIds.put(R.id.tv_collage, 20);
    }

    /**
     * Bits: 1 is the template-loading value, 2 the fragment, 4 loggedIn, 8 the view model and 16 a
     * full rebind. The starting value of -1 keeps everything pending until invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * These views live on the subclass because the base constructor does not receive slots 0, 3, 4
     * and 5.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RoundedConstraintLayout bottomLayout;
    @NonNull
    public final View bottomLeft;
    @NonNull
    public final View bottomRight;
    public final android.view.View.OnClickListener listener7;
    public final android.view.View.OnClickListener listener5;
    public final android.view.View.OnClickListener listener3;
    public final android.view.View.OnClickListener listener1;
    public final android.view.View.OnClickListener listener2;
    public final android.view.View.OnClickListener listener8;
    public final android.view.View.OnClickListener listener6;
    public final android.view.View.OnClickListener listener4;

    public FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[10], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[16], (FrameLayout) bindings[9], (ImageView) bindings[12], (ImageView) bindings[14], (LottieAnimationView) bindings[15], (RoundedConstraintLayout) bindings[8], (RoundedConstraintLayout) bindings[7], (RoundedConstraintLayout) bindings[6], (ShadowLayout) bindings[11], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[20], (TextView) bindings[18]);
        // Here this.root is a field of the base binding. The unqualified root used further down is
        // the constructor parameter, the inflated root view.
        this.root.setTag(null);
        this.tabHome.setTag(null);
        this.cardOne.setTag(null);
        this.cardTwo.setTag(null);
        this.cardThree.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.bottomLayout = (RoundedConstraintLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.bottomLeft = (View) bindings[4];
        this.bottomLeft.setTag(null);
        this.bottomRight = (View) bindings[5];
        this.bottomRight.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener's position matches where executeBindings attaches it: 1 root, 2 tabHome, 3
        // bottomLayout, 4 bottomLeft, 5 bottomRight, 6 cardThree, 7 cardTwo and 8 cardOne.
        this.listener7 = new PositionClickListener(this, 7);
        this.listener5 = new PositionClickListener(this, 5);
        this.listener3 = new PositionClickListener(this, 3);
        this.listener1 = new PositionClickListener(this, 1);
        this.listener2 = new PositionClickListener(this, 2);
        this.listener8 = new PositionClickListener(this, 8);
        this.listener6 = new PositionClickListener(this, 6);
        this.listener4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock keeps any bit that a setter sets during the pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean loggedIn = this.loggedIn;
        HomeTemplateViewModel viewModel = this.viewModel;
        Boolean isLoading = null;
        float f0 = 0;
        float f1 = 0;
        // bit 2: loggedIn, bit 4: full rebind
        long dirtyFlagsAnd = dirtyFlags & 20L;
        // Mask 20 reacts to loggedIn or a full rebind. A null loggedIn unboxes to false.
        if (dirtyFlagsAnd != 0) {
            boolean booleanloggedIn = ViewDataBinding.safeUnbox(loggedIn);
            if (dirtyFlagsAnd != 0) {
                if (booleanloggedIn) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
            }
            // Example: loggedIn true gives f0 0.49 and f1 1.0, so root is opaque and tabHome
            // half-faded. When loggedIn is false or null the two values swap.
            f0 = booleanloggedIn ? 0.49f : 1.0f;
            f1 = booleanloggedIn ? 1.0f : 0.49f;
        }
        // Defaults to 0, which equals View.VISIBLE, and is applied only when mask 25 matches.
        int viewModelTemplateLoadingViewVISIBLEViewGONE = 0;
        // bit 0: loading value, bit 3: view model, bit 4: full rebind
        long dirtyFlagsAnd1 = dirtyFlags & 25L;
        if (dirtyFlagsAnd1 != 0) {
            LiveData<Boolean> templateLoading = null;
            if (viewModel != null) {
                templateLoading = viewModel.getTemplateLoading();
            }
            // Re-registering on each pass follows a replaced view model, and unregisters when the
            // view model or its LiveData is null.
            updateLiveDataRegistration(0, templateLoading);
            if (templateLoading != null) {
                isLoading = templateLoading.getValue();
            }
            boolean booleanviewModel = ViewDataBinding.safeUnbox(isLoading);
            if (dirtyFlagsAnd1 != 0) {
                if (booleanviewModel) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Example: template loading true shows bottomLeft. False, null or no view model hides
            // it with GONE, which also removes its space from the layout.
            viewModelTemplateLoadingViewVISIBLEViewGONE = booleanviewModel ? View.VISIBLE : View.GONE;
        }
        // Applies the loggedIn alpha group; View.setAlpha needs API 11 or newer.
        if ((dirtyFlags & 20L) != 0) {
            if(getBuildSdkInt() >= 11) {
                root.setAlpha(f1);
                tabHome.setAlpha(f0);
            }
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 16L) != 0) {
            root.setOnClickListener(listener1);
            tabHome.setOnClickListener(listener2);
            cardOne.setOnClickListener(listener8);
            cardTwo.setOnClickListener(listener7);
            cardThree.setOnClickListener(listener6);
            bottomLayout.setOnClickListener(listener3);
            bottomLeft.setOnClickListener(listener4);
            bottomRight.setOnClickListener(listener5);
        }
        // Visibility follows mask 25, the same bits that recomputed the value above.
        if ((dirtyFlags & 25L) != 0) {
            bottomLeft.setVisibility(viewModelTemplateLoadingViewVISIBLEViewGONE);
        }
    }

    /**
     * Dispatches by listener position, and a null fragment makes every tap a no-op. Positions 4
     * and 5, bottomLeft and bottomRight, both call onCameraClick.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean item = false;
        switch (position) {
            case 1: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.showTemplates();
                }
                break;
            }
            case 2: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onAddClick();
                }
                break;
            }
            case 3: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onCollageClick();
                }
                break;
            }
            case 4: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onCameraClick();
                }
                break;
            }
            case 5: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onCameraClick();
                }
                break;
            }
            case 6: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onProClick();
                }
                break;
            }
            case 7: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onEditClick();
                }
                break;
            }
            case 8: {
                HomeFragment fragment = this.fragment;
                item = fragment != null;
                if (item) {
                    fragment.onTemplatesClick();
                }
                break;
            }
        }
    }

    /**
     * Only bit 2 is set, and neither mask in executeBindings includes it, so no view changes
     * follow.
     */
    @Override
    public void setFragment(@Nullable HomeFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 8 makes the next pass call getTemplateLoading() on the new view model and move the
     * registration to its LiveData.
     */
    @Override
    public void setViewModel(@Nullable HomeTemplateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Bit 4 recomputes the root and tabHome alpha on the next pass.
     */
    @Override
    public void setLoggedIn(@Nullable Boolean loggedIn) {
        this.loggedIn = loggedIn;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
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

    /**
     * A full rebind sets only bit 16, which both masks and the listener check include, so
     * listeners, alpha and visibility are all reapplied.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the template-loading LiveData. Other ids return false and request nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData variable = (androidx.lifecycle.MutableLiveData) object;
                return onVariableChanged(fieldId);
            }
        }
        return false;
    }

    /**
     * Sets bit 1 and returns true, so a rebind is requested, only for fieldId 0.
     */
    public final boolean onVariableChanged(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
