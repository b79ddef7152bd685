/*
 * Binds the post editing screen to its fragment and to a loading LiveData. Seven
 * PositionClickListeners with ids 1 to 7 route clicks from the tick icon, coin ticker, avatar,
 * style, mood and tag selectors and the cover image into onItemClick. onItemClick then calls the
 * matching fragment method or picks a category mode. setLoading registers the LiveData as observed
 * field 0, so its changes arrive through onFieldChange and onChangeLoading, set bit 0x1 and make
 * executeBindings show or hide views. Listeners are attached only on a full invalidation (bit
 * 0x8).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.coin.CoinViewModel;
import app.post.filter.FilterMode;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.edit.ui.post.PostEditFragment;
import com.elmerio.photoeditor.edit.ui.post.widget.CoinTickerView;
import com.elmerio.photoeditor.edit.ui.post.widget.TextSelectView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class PostEditBinding extends PostEditFragmentBinding
        implements PositionClickListener.ItemClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback7;
    public final ConstraintLayout mRoot;
    public final ImageView photoView;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback4;
    public long mDirtyFlags = -1L;

    public PostEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: index 0 is the root, 1 to 10 are views not listed in sViewsWithIds
        // whose tags are cleared below, and 11 to 16 come from the registered ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PostEditBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 is the count of observable local fields; there is only the loading LiveData,
        // registered as field 0 in setLoading.
        super(bindingComponent, root, 1,
                (RoundImageView) bindings[10],
                (View) bindings[11],
                (ImageView) bindings[3],
                (ImageView) bindings[1],
                (RoundImageView) bindings[5],
                (ProgressBar) bindings[16],
                (TextView) bindings[4],
                (TextSelectView) bindings[9],
                (TextView) bindings[13],
                (CoinTickerView) bindings[2],
                (TextSelectView) bindings[7],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextSelectView) bindings[8]
        );
        this.coverImage.setTag(null);
        this.closeIcon.setTag(null);
        this.tickIcon.setTag(null);
        this.avatarImage.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        // The photo view from slot 6 is not passed to the parent, so this class keeps it itself in
        // order to set its visibility.
        photoView = (ImageView) bindings[6];
        this.photoView.setTag(null);
        this.titleText.setTag(null);
        this.tagSelect.setTag(null);
        this.coinTicker.setTag(null);
        this.styleSelect.setTag(null);
        this.moodSelect.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener's id selects a case in onItemClick, and executeBindings pairs the
        // listeners with views, e.g. id 1 with the tick icon and id 7 with the cover image.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit and, together with loading bit 0x1, forms the 0x9
            // mask. The first pass therefore both attaches listeners and applies loading
            // visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData; any other field id is ignored.
        switch (localFieldId) {
            case 0:
                androidx.lifecycle.MutableLiveData loading = (androidx.lifecycle.MutableLiveData) object;
                return onChangeLoading(fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(int fieldId) {
        // Field id 0 stands for a change to the whole value; marking 0x1 makes the next
        // executeBindings reapply the loading visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a change that arrives during the
            // pass sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<Boolean> loading = this.loadingState;
        // visibility of views hidden while loading
        int loadingHiddenVisibility = 0;
        // visibility of views shown while loading
        int loadingShownVisibility;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null LiveData or a null value into false, so views start in the
            // not-loading state.
            boolean isLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: loading true gives VISIBLE for the photo view and GONE for the close icon
            // and title. Loading false gives GONE for the photo view and leaves the other two at
            // 0, which is View.VISIBLE.
            loadingShownVisibility = isLoading ? View.VISIBLE : View.GONE;
            if (isLoading) {
                loadingHiddenVisibility = View.GONE;
            }
        } else {
            // Reached when neither 0x1 nor 0x8 is set, e.g. after setFragment alone. The
            // visibility block below is then skipped, so this value is never applied.
            loadingShownVisibility = 0;
        }
        // Listeners are attached only on a full invalidation. Because they read the fragment at
        // click time, setFragment does not need to re-attach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.coverImage.setOnClickListener(mCallback7);
            this.tickIcon.setOnClickListener(mCallback1);
            this.avatarImage.setOnClickListener(mCallback3);
            this.tagSelect.setOnClickListener(mCallback6);
            this.coinTicker.setOnClickListener(mCallback2);
            this.styleSelect.setOnClickListener(mCallback4);
            this.moodSelect.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.closeIcon.setVisibility(loadingHiddenVisibility);
            this.photoView.setVisibility(loadingShownVisibility);
            this.titleText.setVisibility(loadingHiddenVisibility);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Each case checks the fragment for null first, so clicks before setFragment, or after it
        // is cleared, do nothing.
        switch (id) {
            case 1: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.exitPage();
                }
                break;
            }
            case 2: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.showEnergyPrompt();
                }
                break;
            }
            case 3: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.pickPhoto();
                }
                break;
            }
            // Ids 4 to 6 all call setCategoryMode and differ only in the mode: the style selector
            // picks Dating, the mood selector Social and the tag selector Business.
            case 4: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.setCategoryMode(FilterMode.Dating);
                }
                break;
            }
            case 5: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.setCategoryMode(FilterMode.Social);
                }
                break;
            }
            case 6: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.setCategoryMode(FilterMode.Business);
                }
                break;
            }
            case 7: {
                PostEditFragment currentFragment = this.fragment;
                if (currentFragment != null) {
                    currentFragment.submitPost();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setFragment(PostEditFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setData(CoinViewModel Data) {
        this.mData = Data;
    }

    @Override
    public void setLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading) {
        // Registering the LiveData as field 0 makes later value changes call onFieldChange.
        // Passing a different LiveData replaces the earlier registration.
        updateLiveDataRegistration(0, Loading);
        this.loadingState = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 11 to 16, while slots 1 to 10 hold the views wired in the
        // constructor.
        sViewsWithIds.put(R.id.bg_title, 11);
        sViewsWithIds.put(R.id.tv_describe, 12);
        sViewsWithIds.put(R.id.tv_category, 13);
        sViewsWithIds.put(R.id.tv_post, 14);
        sViewsWithIds.put(R.id.tv_post_cost, 15);
        sViewsWithIds.put(R.id.progress, 16);
    }
}
