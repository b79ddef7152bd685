/*
 * Binds a portrait selection screen to a PortraitSelectViewModel and a PortraitSelectFragment.
 * executeBindings reads a Boolean LiveData from the view model and observes it as local field 0.
 * That value switches visibility between container and bottom bar on one side and the bottom
 * layout on the other. When the LiveData changes, onFieldChange calls onChangeViewModel, which
 * sets a dirty bit so the next pass recomputes the visibilities. Five PositionClickListener
 * objects with ids 1 to 5 route clicks through onItemClick to the fragment. Dirty bits: 0x1
 * LiveData value, 0x2 fragment, 0x4 view model, 0x8 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.click.PositionClickListener;
import app.ui.portrait.PortraitSelectViewModel;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentPortraitSelectBindingImpl extends PortraitSelectBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views untouched by expressions take slots 9 to 16; slots 0 to 8 are the root, the bottom
        // layout and the other bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_img, 9);
        sViewsWithIds.put(R.id.cover_img, 10);
        sViewsWithIds.put(R.id.bottom_container, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.load_gif, 14);
        sViewsWithIds.put(R.id.tv_loading, 15);
        sViewsWithIds.put(R.id.loading_describe, 16);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    // listeners
    public final android.view.View.OnClickListener mSaveClickListener;
    public final android.view.View.OnClickListener mCutOutListener;
    public final android.view.View.OnClickListener mSelectPersonListener;
    public final android.view.View.OnClickListener mCloseClickListener;
    public final android.view.View.OnClickListener mSelectAllListener;
    /**
     * Overwritten with 0x8 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public FragmentPortraitSelectBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentPortraitSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed local field, the LiveData registered in
        // executeBindings; casts follow the superclass's parameter order.
        super(bindingComponent, root, 1,
              (View) bindings[11],
              (ConstraintLayout) bindings[5],
              (RoundImageView) bindings[10],
              (View) bindings[13],
              (ConstraintLayout) bindings[1],
              (AppCompatImageView) bindings[6],
              (Guideline) bindings[12],
              (RoundImageView) bindings[14],
              (TextView) bindings[16],
              (AppCompatImageView) bindings[7],
              (RoundImageView) bindings[9],
              (TextView) bindings[3],
              (TextView) bindings[4],
              (AppCompatTextView) bindings[15],
              (TextView) bindings[2]);
        this.container.setTag(null);
        this.bottomBar.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.countText.setTag(null);
        // Makes this binding retrievable from the root through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids map in onItemClick as 1 selectPerson, 2 selectAll, 3 navigateToCutOut, 4
        // onCloseClick, 5 onSaveClick.
        this.mSaveClickListener = new PositionClickListener(this, 5);
        this.mCutOutListener = new PositionClickListener(this, 3);
        this.mSelectPersonListener = new PositionClickListener(this, 1);
        this.mCloseClickListener = new PositionClickListener(this, 4);
        this.mSelectAllListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a LiveData change or setter during the pass sets bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final PortraitSelectViewModel callback = this.mCallback;
        int bottomLayoutVisibility = 0;
        int containerVisibility;

        // 0xd is the LiveData bit 0x1, the view model bit 0x4 or the full-refresh bit 0x8, since
        // each can change the value read here.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<?> personLiveData;
            if (this.mCallback != null) {
                // read callback.personLiveData
                personLiveData = this.mCallback.getPersonLiveData();
            } else {
                personLiveData = null;
            }
            // Points local field 0 at the current LiveData, replacing any earlier one, or dropping
            // it when null. Data binding observes LiveData only once a lifecycle owner is set on
            // the binding.
            updateLiveDataRegistration(0, personLiveData);

            // read callback.personLiveData.getValue()
            boolean personValue = ViewDataBinding.safeUnbox(
                    personLiveData != null ? (Boolean) personLiveData.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (personValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                if (personValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // container and bottom bar are gone while the value is true, the bottom layout otherwise
            if (personValue) {
                // 8 is View.GONE and 0 is VISIBLE. Example: value true hides container and
                // bottomBar and shows bottomLayout; false shows container and bottomBar and hides
                // bottomLayout.
                containerVisibility = 8;
            } else {
                containerVisibility = 0;
            }
            if (!personValue) {
                bottomLayoutVisibility = 8;
            }
        } else {
            containerVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.container.setVisibility(containerVisibility);
            this.bottomBar.setVisibility(containerVisibility);
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        // Listeners are attached only on a full refresh; onItemClick reads mFragment at click
        // time, so changing the fragment needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(this.mCloseClickListener);
            this.confirmButton.setOnClickListener(this.mSaveClickListener);
            this.titleText.setOnClickListener(this.mSelectAllListener);
            this.hintText.setOnClickListener(this.mCutOutListener);
            this.countText.setOnClickListener(this.mSelectPersonListener);
        }
    }

    /**
     * With no fragment set, or an id outside 1 to 5, the click does nothing.
     */
    @Override
    public final void onItemClick(int id, final View v) {
        boolean fragmentnull12 = false;
        final PortraitSelectFragment fragment = this.mFragment;

        switch (id) {
            case 1:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.selectPerson();
                }
                return;
            case 2:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.selectAll();
                }
                return;
            case 3:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.navigateToCutOut();
                }
                return;
            case 4:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.onCloseClick();
                }
                return;
            case 5:
                fragmentnull12 = (this.mFragment != null) ? true : false;
                if (fragmentnull12) {
                    this.mFragment.onSaveClick();
                }
                return;
            default:
                return;
        }
    }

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
     * Setting only 0x8 is enough because both branch masks, 0xd and 0x8, include it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the LiveData registered in executeBindings; any other local field id
     * returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            // local field 0 is callback.personLiveData
            case 0:
                androidx.lifecycle.MutableLiveData observable = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Id 22 takes the view model and 29 the fragment; an unknown id returns false without storing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setCallback((PortraitSelectViewModel) variable);
        } else if (29 == variableId) {
            setFragment((PortraitSelectFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks bit 0x4 so the next pass reads the new view model's LiveData and moves the
     * registration to it.
     */
    @Override
    public void setCallback(@Nullable PortraitSelectViewModel Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x2 drives no branch in executeBindings; the fragment is used only on clicks.
     */
    @Override
    public void setFragment(@Nullable PortraitSelectFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Only fieldId 0, which the library uses for a change of the whole value, sets 0x1 and returns
     * true, so the base class schedules a rebind; other ids return false.
     */
    public final boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

}
