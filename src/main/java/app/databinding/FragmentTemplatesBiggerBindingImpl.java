/*
 * Binds a templates screen in two ways. Four clickable views route through PositionClickListener
 * ids to onItemClick, which forwards each click to the listener fragment or the view model, read
 * at click time. Two views take their visibility from Boolean LiveData on HomeTemplateViewModel.
 * setViewModel and setListener store a variable and set a dirty bit; executeBindings snapshots and
 * clears the bits, re-registers the LiveData in observer slots 0 and 1, and applies only the
 * updates whose masks match. When a registered LiveData changes, onFieldChange maps its slot to a
 * dirty bit and the data binding library requests another bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.collage.template.BaseTemplateFragment;
import app.collage.template.TemplatesBiggerFragment;
import app.community.mode.HomeTemplateViewModel;
import app.community.personal.CombinedLiveData;
import app.ui.click.PositionClickListener;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentTemplatesBiggerBindingImpl extends InspirationListBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once in the constructor and attached on the initial bind, so the same listener objects
     * serve every click.
     */
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback8;
    public long mDirtyFlags = -1;

    static {
        // Id-only views take slots 5 to 8. Slots 1 to 4 hold the views that carry binding
        // expressions and slot 0 the root, which gives the size of 9 below.
        sViewsWithIds.put(R.id.tv_free_trial, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentTemplatesBiggerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped once from the layout
    private FragmentTemplatesBiggerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the updateLiveDataRegistration slots 0
        // and 1 in executeBindings.
        super(bindingComponent, root, 2, (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[2], (RoundedConstraintLayout) bindings[3], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
        this.imgCover.setTag(null);
        this.imgCover.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutRounded.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids map to onItemClick cases: 1 imgBackground settings, 2 layoutRoot pro, 3 layoutRounded
        // pro banner, 4 imgCover close float.
        this.mCallback10 = new PositionClickListener(this, 3);
        this.mCallback11 = new PositionClickListener(this, 4);
        this.mCallback9 = new PositionClickListener(this, 2);
        this.mCallback8 = new PositionClickListener(this, 1);
        // Sets the initial-bind bit so the first executeBindings attaches all four listeners and
        // reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 16 falls inside every mask executeBindings
            // tests (27, 25, 26 and 16), so no pending update is lost.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the
        // library request a rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((CombinedLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds the float-filter LiveData. A fieldId of 0 means its value changed, which sets
     * bit 1 so that only layoutRounded's visibility is recomputed.
     */
    public final boolean onChangeStatus(CombinedLiveData combinedLiveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 1 holds the home AB LiveData. Its change sets bit 2, which drives only layoutRoot's
     * visibility.
     */
    public final boolean onChangeViewModelData(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        boolean viewModelDataIsFloatFilter = false;
        long dirtyFlags;
        HomeTemplateViewModel viewModel;
        int viewModelDataIsFloatFilterColor = 0;
        int viewModelDataIsHomeAbEnabledColor = 0;
        boolean viewModelDataIsHomeAbEnabled = false;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // bind sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        viewModel = this.mPageViewModel;
        // Flag 1: float filter data, 2: home AB data, 8: view model, 16: initial bind
        if ((27 & dirtyFlags) != 0) {
            // 25 is 16 | 8 | 1: the initial bind, a new view model, or a float-filter change.
            if ((dirtyFlags & 25) != 0) {
                Boolean viewModelDataIsFloatFilterGetValue = null;
                LiveData viewModelDataIsFloatFilterObservableData = (viewModel != null ? viewModel.getFloatFilter() : null);
                // Re-registering replaces whatever LiveData slot 0 observed before, so a swapped
                // view model moves observation to the new one. A null stops observing.
                updateLiveDataRegistration(0, (LiveData<?>) viewModelDataIsFloatFilterObservableData);
                if (viewModelDataIsFloatFilterObservableData != null) {
                    viewModelDataIsFloatFilterGetValue = (Boolean) viewModelDataIsFloatFilterObservableData.getValue();
                }
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // LiveData hides layoutRounded.
                viewModelDataIsFloatFilter = safeUnbox(viewModelDataIsFloatFilterGetValue);
                if ((dirtyFlags & 25) != 0) {
                    if (viewModelDataIsFloatFilter) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Despite its name, this holds a visibility constant: true gives VISIBLE and false
                // gives GONE.
                viewModelDataIsFloatFilterColor = viewModelDataIsFloatFilter ? View.VISIBLE : View.GONE;
            }
            // 26 is 16 | 8 | 2: the initial bind, a new view model, or a home AB change.
            if ((dirtyFlags & 26) != 0) {
                LiveData<Boolean> viewModelDataIsHomeAbEnabledObservableData = (viewModel != null ? viewModel.getHomeAbEnabled() : null);
                updateLiveDataRegistration(1, viewModelDataIsHomeAbEnabledObservableData);
                // As above, a null view model or a null value unboxes to false, and layoutRoot
                // becomes GONE.
                viewModelDataIsHomeAbEnabled = safeUnbox(viewModelDataIsHomeAbEnabledObservableData != null ? viewModelDataIsHomeAbEnabledObservableData.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    if (viewModelDataIsHomeAbEnabled) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                viewModelDataIsHomeAbEnabledColor = viewModelDataIsHomeAbEnabled ? View.VISIBLE : View.GONE;
            }
        }
        // The listeners never change, so they are attached only on the initial-bind bit.
        if ((dirtyFlags & 16) != 0) {
            this.imgCover.setOnClickListener(this.mCallback11);
            this.imgBackground.setOnClickListener(this.mCallback8);
            this.layoutRoot.setOnClickListener(this.mCallback9);
            this.layoutRounded.setOnClickListener(this.mCallback10);
        }
        // Example: a float-filter change sets only bit 1. Since 1 & 26 is 0, layoutRoot is skipped
        // here, while 1 & 25 is 1, so layoutRounded is updated below.
        if ((dirtyFlags & 26) != 0) {
            this.layoutRoot.setVisibility(viewModelDataIsHomeAbEnabledColor);
        }
        if ((dirtyFlags & 25) != 0) {
            this.layoutRounded.setVisibility(viewModelDataIsFloatFilterColor);
        }
    }

    @Override
    public final void onItemClick(int i, View v) {
        // i is the id given to the PositionClickListener. Each case reads its target at click
        // time, so a null target makes the click do nothing.
        switch (i) {
            case 1 :
                BaseTemplateFragment baseTemplateFragment = this.mListViewModel;
                boolean hasListViewModel = baseTemplateFragment != null;
                if (hasListViewModel) {
                    baseTemplateFragment.onSettingClick();
                }
                return;
            case 2 :
                BaseTemplateFragment baseTemplateFragment2 = this.mListViewModel;
                boolean hasListViewModel2 = baseTemplateFragment2 != null;
                if (hasListViewModel2) {
                    baseTemplateFragment2.onProIconClick();
                }
                return;
            case 3 :
                BaseTemplateFragment baseTemplateFragment3 = this.mListViewModel;
                boolean hasListViewModel3 = baseTemplateFragment3 != null;
                if (hasListViewModel3) {
                    baseTemplateFragment3.onProBannerClick();
                }
                return;
            case 4 :
                // Case 4 goes to the view model, not the listener, so it works with no listener
                // set but does nothing while no view model is set.
                HomeTemplateViewModel homeTemplateViewModel = this.mPageViewModel;
                boolean hasViewModel = homeTemplateViewModel != null;
                if (hasViewModel) {
                    homeTemplateViewModel.closeFloat();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setListener(@Nullable TemplatesBiggerFragment listener) {
        // Bit 4 is in none of executeBindings' masks. The listener is read only in onItemClick, so
        // replacing it needs no view update.
        this.mListViewModel = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies property observers of this binding, using the variable's generated resource id.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeTemplateViewModel viewModel) {
        this.mPageViewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in both masks 25 and 26, so a new view model re-reads and re-registers both
            // LiveData.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
