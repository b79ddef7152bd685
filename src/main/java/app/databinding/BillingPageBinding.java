/*
 * Binds a billing screen's views to three variables: a loading flag, a BillingViewModel summary
 * and a BillingPage that receives clicks. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Five PositionClickListener objects are built once
 * in the constructor and route clicks to onItemClick with ids 1 to 5, which forwards them to
 * whatever BillingPage is set at click time. Dirty bits: 0x1 page, 0x2 loading, 0x4 summary, 0x8
 * full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingViewModel;
import app.billing2.BillingPage;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class BillingPageBinding extends FragmentBillingBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that no expression touches to slots 8 to 21 of the array
     * mapBindings fills; slots 0 to 7 are the views bound by expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.billing_page_scrollview, 8);
        sViewsWithIds.put(R.id.top_background, 9);
        sViewsWithIds.put(R.id.tv_picplus, 10);
        sViewsWithIds.put(R.id.tv_slogan, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.tv_join_pro, 13);
        sViewsWithIds.put(R.id.tv_join_pro_content, 14);
        sViewsWithIds.put(R.id.join_group, 15);
        sViewsWithIds.put(R.id.advance_recycler_view, 16);
        sViewsWithIds.put(R.id.view_bottom_container, 17);
        sViewsWithIds.put(R.id.tv_enable_trial, 18);
        sViewsWithIds.put(R.id.tv_service, 19);
        sViewsWithIds.put(R.id.mask_progressbar, 20);
        sViewsWithIds.put(R.id.mask_text, 21);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mProYearClickListener;
    public final android.view.View.OnClickListener mToggleTrialListener;
    public final android.view.View.OnClickListener mClosePageListener;
    public final android.view.View.OnClickListener mPageClosedListener;
    public final android.view.View.OnClickListener mUnregisterBillingListener;
    /**
     * Starts as -1 with every bit set, but the constructor's invalidateAll overwrites it with 0x8
     * before any pass runs.
     */
    public long mDirtyFlags = -1;

    public BillingPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 covers slots 0 through 21, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private BillingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and passed in the superclass's parameter order; a wrong index here binds
        // the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0,
              (RecyclerView) bindings[16],
              (ScrollView) bindings[8],
              (TextView) bindings[4],
              (CheckBox) bindings[6],
              (ImageView) bindings[1],
              (Group) bindings[15],
              (View) bindings[7],
              (ProgressBar) bindings[20],
              (TextView) bindings[21],
              (RecyclerView) bindings[12],
              (ImageView) bindings[9],
              (ConstraintLayout) bindings[5],
              (TextView) bindings[18],
              (TextView) bindings[13],
              (TextView) bindings[14],
              (TextView) bindings[10],
              (TextView) bindings[2],
              (TextView) bindings[19],
              (TextView) bindings[11],
              (View) bindings[17],
              (View) bindings[3]);
        // Clears the marker tags on the expression-bound views, so after inflation none of these
        // views keeps one as its tag.
        this.titleText.setTag(null);
        this.checkBox.setTag(null);
        this.avatar.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.statusText.setTag(null);
        this.bottomDivider.setTag(null);
        // Storing this binding on the root under the dataBinding id lets
        // DataBindingUtil.getBinding find it from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The number given to each listener is the id onItemClick switches on, so these ids and
        // the cases there must stay in step.
        this.mToggleTrialListener = new PositionClickListener(this, 4);
        this.mUnregisterBillingListener = new PositionClickListener(this, 2);
        this.mPageClosedListener = new PositionClickListener(this, 5);
        this.mProYearClickListener = new PositionClickListener(this, 3);
        this.mClosePageListener = new PositionClickListener(this, 1);
        // Sets only the 0x8 bit and requests a rebind, so the first pass attaches the listeners
        // and computes every visibility.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a setter running during the pass ORs its bit into the
        // fresh zero and gets picked up on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final Boolean loading = this.mLoading;
        final BillingViewModel summary = this.mSummary;
        int canPurchaseVisibility = 0;
        int loadingVisibility;

        // 0xa is the loading bit 0x2 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // read loading
            boolean isLoading = ViewDataBinding.safeUnbox(
                    this.mLoading);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // invisible while loading
            if (isLoading) {
                // 4 is View.INVISIBLE, which keeps the views' layout space; 0 is VISIBLE. For
                // example, setLoading(true) makes avatar and statusText invisible on the next
                // pass.
                loadingVisibility = 4;
            } else {
                loadingVisibility = 0;
            }
        } else {
            loadingVisibility = 0;
        }
        boolean priceItemChecked;
        // 0xc is the summary bit 0x4 or 0x8. With a null summary both flags read false, so the
        // checkbox is unchecked and container and bottomDivider are hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean canPurchase;
            if (this.mSummary != null) {
                // read summary.canPurchase
                canPurchase = this.mSummary.canPurchase();
                // read summary.isPriceItemChecked
                priceItemChecked = this.mSummary.isPriceItemChecked();
            } else {
                priceItemChecked = false;
                canPurchase = false;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (canPurchase) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (priceItemChecked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // gone unless a purchase is possible
            if (!canPurchase) {
                // 8 is View.GONE; otherwise canPurchaseVisibility keeps its initial 0, VISIBLE.
                canPurchaseVisibility = 8;
            }
        } else {
            priceItemChecked = false;
        }
        // Listeners are attached only on a full refresh. Setting a new page (0x1) needs no
        // rewiring because onItemClick reads mUserInfo when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleText.setOnClickListener(this.mProYearClickListener);
            this.avatar.setOnClickListener(this.mClosePageListener);
            this.divider.setOnClickListener(this.mPageClosedListener);
            this.container.setOnClickListener(this.mToggleTrialListener);
            this.statusText.setOnClickListener(this.mUnregisterBillingListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, priceItemChecked);
            this.container.setVisibility(canPurchaseVisibility);
            this.bottomDivider.setVisibility(canPurchaseVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.avatar.setVisibility(loadingVisibility);
            this.statusText.setVisibility(loadingVisibility);
        }
    }

    /**
     * Receives the id of the PositionClickListener that fired. The page is read at click time, so
     * a click before setUserInfo, or after it is set to null, does nothing, and any id outside 1
     * to 5 is ignored.
     */
    @Override
    public final void onItemClick(int id, final View v) {
        boolean userInfonull12 = false;
        final BillingPage page = this.mUserInfo;

        switch (id) {
            case 1:
                userInfonull12 = (page != null) ? true : false;
                if (userInfonull12) {
                    page.closePage();
                }
                return;
            case 2:
                userInfonull12 = (page != null) ? true : false;
                if (userInfonull12) {
                    page.unregisterBilling();
                }
                return;
            case 3:
                userInfonull12 = (page != null) ? true : false;
                if (userInfonull12) {
                    page.onProYearClick();
                }
                return;
            case 4:
                userInfonull12 = (page != null) ? true : false;
                if (userInfonull12) {
                    page.toggleTrial();
                }
                return;
            case 5:
                userInfonull12 = (page != null) ? true : false;
                if (userInfonull12) {
                    page.onPageClosed();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reports true while any dirty bit is still unconsumed by executeBindings.
     */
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
     * Replaces rather than ORs the flags: 0x8 alone is enough because both branch masks, 0xa and
     * 0xc, include it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value first, then marks it dirty under the lock, then notifies property listeners
     * with variable id 9, then schedules the rebind that reads it.
     */
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable BillingViewModel Summary) {
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Only the 0x1 bit is set, and no branch of executeBindings tests it; the new page takes
     * effect through onItemClick.
     */
    @Override
    public void setUserInfo(@Nullable BillingPage UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

}
