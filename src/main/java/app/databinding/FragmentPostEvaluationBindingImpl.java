/*
 * Binds the post evaluation screen and sends five clicks to a PostEvaluationFragment. The
 * constructor maps 17 views, hands most of them to the parent binding, and creates five
 * PositionClickListener objects that each call onItemClick with their own number.
 * executeBindings() attaches those listeners only after invalidateAll(). The fragment is read when
 * a click arrives, so setFragment() needs no view update, and a click that comes before any
 * fragment is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.community.widget.ButtonWithTextView;
import com.elmerio.photoeditor.edit.ui.post.PostEvaluationFragment;
import com.elmerio.photoeditor.edit.ui.post.widget.CoinTickerView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentPostEvaluationBindingImpl extends PostEvaluationBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 6 to 16 come from
     * these ids; slots 0 to 5 have no entry here, and the constructor clears their tags after
     * mapping.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_title, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.iv_no_more, 9);
        sViewsWithIds.put(R.id.tv_no_more, 10);
        sViewsWithIds.put(R.id.iv_no_internet, 11);
        sViewsWithIds.put(R.id.tv_no_internet, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
        sViewsWithIds.put(R.id.iv_loading_photo, 14);
        sViewsWithIds.put(R.id.tv_describe, 15);
        sViewsWithIds.put(R.id.rating_star, 16);
    }

    public final ConstraintLayout rootLayout;
    public final ImageView previewImage;
    public final View.OnClickListener clickCallback3;
    public final View.OnClickListener clickCallback4;
    public final View.OnClickListener clickCallback1;
    public final View.OnClickListener clickCallback2;
    public final View.OnClickListener clickCallback5;
    /**
     * All bits are set until invalidateAll() runs in the constructor, so the binding counts as pending from
     * creation.
     */
    public long mDirtyFlags = -1L;

    public FragmentPostEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count, covering indexes 0 through 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private FragmentPostEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent constructor's parameter order. The slot indexes are not
        // in sequence, so a swapped index hands the wrong view to a field or throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (View) bindings[6],
                (CoinTickerView) bindings[3],
                (ButtonWithTextView) bindings[5],
                (ImageView) bindings[2],
                (RoundImageView) bindings[14],
                (ImageView) bindings[11],
                (ImageView) bindings[9],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[13],
                (RoundImageView) bindings[16],
                (SwipeRefreshLayout) bindings[7],
                (RoundImageView) bindings[15],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (ViewPager2) bindings[8]);
        // Tags are cleared only on the mapped views that have no id entry: the four clickable
        // views here and the root and preview image below.
        coinTicker.setTag(null);
        actionButton.setTag(null);
        avatarImage.setTag(null);
        moreImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.previewImage = (ImageView) bindings[1];
        previewImage.setTag(null);
        // Storing the binding on the root's tag lets the binding be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each number must match a case in onItemClick and the view executeBindings() attaches that callback to.
        clickCallback3 = new PositionClickListener(this, 3);
        clickCallback4 = new PositionClickListener(this, 4);
        clickCallback1 = new PositionClickListener(this, 1);
        clickCallback2 = new PositionClickListener(this, 2);
        clickCallback5 = new PositionClickListener(this, 5);
        // This runs after the listeners are created, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void setFragment(PostEvaluationFragment value) {
        this.fragment = value;
        synchronized (this) {
            // Bit 0x1 marks the fragment as changed, but executeBindings() tests only 0x2, because the fragment
            // is read when a click arrives, not when views are bound.
            mDirtyFlags |= 1;
        }
        // Notifies observers of the fragment property id and schedules a pass, which attaches
        // nothing unless 0x2 is also set.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped under the lock, so a setter running during the pass sets its bit
        // for the next pass and does not lose it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll() sets 0x2, so listeners are attached on the first pass and after a full
        // invalidation, never on a fragment change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            // The source numbers are coin ticker 3, action button 5, avatar 2, more image 4 and
            // preview 1. onItemClick maps them to showEnergyDialog, navigateToPostEdit,
            // navigateToMyPosts, showFilterDialog and exitPage.
            this.coinTicker.setOnClickListener(clickCallback3);
            this.actionButton.setOnClickListener(clickCallback5);
            this.avatarImage.setOnClickListener(clickCallback2);
            this.moreImage.setOnClickListener(clickCallback4);
            this.previewImage.setOnClickListener(clickCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PostEvaluationFragment fragment = this.fragment;
        // A number outside 1 to 5 falls through the switch and does nothing. Each case checks for
        // a null fragment, so clicks before setFragment() are ignored.
        switch (sourceId) {
            case 1: {
                if (fragment != null) {
                    fragment.exitPage();
                }
                break;
            }
            case 2: {
                if (fragment != null) {
                    fragment.navigateToMyPosts();
                }
                break;
            }
            case 3: {
                if (fragment != null) {
                    fragment.showEnergyDialog();
                }
                break;
            }
            case 4: {
                if (fragment != null) {
                    fragment.showFilterDialog();
                }
                break;
            }
            case 5: {
                if (fragment != null) {
                    fragment.navigateToPostEdit();
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending 0x1, which executeBindings() never tests anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 alone, even though that pass changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
