/*
 * Binds the home templates feed layout. The constructor collects fourteen views through
 * mapBindings, wires three click listeners and schedules a first pass. Setting state or viewModel,
 * or a change in the state's float-filter LiveData, marks a bit in mDirtyFlags and requests a
 * rebind. executeBindings then reads and clears those bits and updates only the listeners and
 * visibilities the bits call for. Clicks on avatar, headerCard and searchIcon all arrive in
 * onItemClick with ids 1, 2 and 3, and go to whichever viewModel or state is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.collage.template.BaseTemplateFragment;
import app.collage.template.TemplateFeedFragment;
import app.community.mode.HomeTemplateViewModel;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentTemplatesNewBindingImpl extends HomeFeedBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 4 are not listed, so
     * mapBindings locates those views by their binding tags, which is why the constructor clears
     * those tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Each listener is a PositionClickListener carrying a fixed id that onItemClick uses to choose
     * the action.
     */
    public final View.OnClickListener callback1Listener;
    public final View.OnClickListener callback2Listener;
    public final View.OnClickListener callback3Listener;
    // bit 0: state.showFloat, bit 1: viewModel, bit 2: state, bit 3: click listeners
    public long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.title, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.feature_recycler_view, 9);
        sViewsWithIds.put(R.id.tags_recycler_view, 10);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.btn_floating, 13);
    }

    public FragmentTemplatesNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 14 slots, indices 0 to 13, which must cover every index in sViewsWithIds and
        // every cast below; a larger index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentTemplatesNewBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 1 passed as the local field count reserves one observable slot, id 0, which
        // executeBindings fills with the state's float-filter LiveData.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.elmerio.photoeditor.widget.round.RoundedConstraintLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        // These views were found through their binding tags; the tags are cleared once the
        // references are held.
        this.avatar.setTag(null);
        this.emptyView.setTag(null);
        this.headerCard.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon.setTag(null);
        // Stores this binding on the root view so the data-binding library can return it for that
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        callback3Listener = new app.ui.click.PositionClickListener(this, 3);
        // Ids must match the cases in onItemClick: 1 for avatar settings, 2 for the header banner,
        // 3 for closing the float.
        callback2Listener = new app.ui.click.PositionClickListener(this, 2);
        callback1Listener = new app.ui.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at -1, so the binding counts as dirty from construction; this
                // call narrows it to 0x8. Both masks tested in executeBindings, 0xd and 0xc,
                // include 0x8, so a full pass re-attaches listeners and recomputes both
                // visibilities.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.collage.template.TemplateFeedFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is not among the bits executeBindings tests. The viewModel is only read when
            // a click arrives, so setting it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under property id 29 for viewModel; setState uses 32.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable app.community.mode.HomeTemplateViewModel State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x4 drives both visibility computations, because state supplies both the search
            // flag and the float-filter LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the float-filter LiveData, is observed. Any other slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeStateShowFloat(fieldId);
        }
        return false;
    }

    public final boolean onChangeStateShowFloat(int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a
        // rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take a snapshot and clear it under the lock. A change that arrives during this pass
            // then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeTemplateViewModel state = this.mState;
        // Defaults to VISIBLE and switches to GONE only when the float flag reads false.
        int stateShowFloatViewVISIBLEViewGONE = View.VISIBLE;
        int stateIsHomeSearchEnabledViewVISIBLEViewGONE;

        // 0xd covers the LiveData bit, state and full invalidation. A viewModel-only change (0x2)
        // skips this block entirely.
        if ((dirtyFlags & 0xdL) != 0) {
            // The search flag comes from state alone, so it is recomputed on 0x4 or 0x8 but not on
            // a bare LiveData change. With a null state the flag stays false and emptyView becomes
            // GONE.
            if ((dirtyFlags & 0xcL) != 0) {
                boolean stateIsHomeSearchEnabled = false;
                if (this.mState != null) {
                    stateIsHomeSearchEnabled = this.mState.getHomeSearchEnabled();
                }
                dirtyFlags |= stateIsHomeSearchEnabled ? 0x20L : 0x10L;
                stateIsHomeSearchEnabledViewVISIBLEViewGONE = stateIsHomeSearchEnabled ? View.VISIBLE : View.GONE;
            } else {
                // Only fills the local for definite assignment. emptyView is left alone on this
                // path because the 0xc test below also fails.
                stateIsHomeSearchEnabledViewVISIBLEViewGONE = View.VISIBLE;
            }

            LiveData<Boolean> stateShowFloat = null;
            if (this.mState != null) {
                stateShowFloat = this.mState.getFloatFilter();
            }
            // Re-registers slot 0 on each pass, so a new state's LiveData replaces the old
            // observation and a null value drops it.
            updateLiveDataRegistration(0, stateShowFloat);
            // safeUnbox turns a missing LiveData or a null value into false. Example: a value of
            // true gives VISIBLE for headerCard, while a null value gives GONE.
            boolean showFloat = ViewDataBinding.safeUnbox(stateShowFloat != null ? stateShowFloat.getValue() : null);
            dirtyFlags |= showFloat ? 0x80L : 0x40L;
            if (!showFloat) {
                stateShowFloatViewVISIBLEViewGONE = View.GONE;
            }
        } else {
            stateIsHomeSearchEnabledViewVISIBLEViewGONE = View.VISIBLE;
        }
        // Listeners are set only on full invalidation, since the listener objects never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatar.setOnClickListener(callback1Listener);
            this.headerCard.setOnClickListener(callback2Listener);
            this.searchIcon.setOnClickListener(callback3Listener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: with only 0x1 dirty, from the LiveData, the 0xd test passes and the 0xc
            // test fails. headerCard is refreshed and emptyView keeps its previous visibility.
            this.headerCard.setVisibility(stateShowFloatViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyView.setVisibility(stateIsHomeSearchEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {

            BaseTemplateFragment viewModel = this.mViewModel;
            boolean viewModelNull = false;

            // The flag is true when the field is non-null, so a click before setViewModel does
            // nothing.
            viewModelNull = (this.mViewModel) != (null);
                if (viewModelNull) {


                // Source id 1 comes from the avatar listener and goes to the settings handler.
                this.mViewModel.onSettingClick();
                }
                break;
            }
            case 2: {

            BaseTemplateFragment viewModel = this.mViewModel;
            boolean viewModelNull = false;

            viewModelNull = (this.mViewModel) != (null);
                if (viewModelNull) {


                // Source id 2 comes from the header card listener.
                this.mViewModel.onProBannerClick();
                }
                break;
            }
            case 3: {

            HomeTemplateViewModel state = this.mState;
            boolean stateNull = false;

            // Source id 3 comes from the search icon. It acts on state rather than the viewModel
            // and does nothing while state is null.
            stateNull = (this.mState) != (null);
                if (stateNull) {


                this.mState.closeFloat();
                }
                break;
            }
        }
    }
}
