/*
 * Drives a personal center screen from a view model and a fragment. Three LiveData sources, login
 * state, name and a combined flag, are registered in slots 0 to 2. A change arrives in
 * onFieldChange, which sets one dirty bit. executeBindings then copies and clears the bits and
 * recomputes only the visibilities or text whose mask matches. Five click listeners, created once
 * in the constructor and attached on a full rebind, route taps through onItemClick to the fragment
 * read at click time. So setViewModel and setFragment may be called in any order.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.community.personal.CombinedLiveData;
import app.community.personal.PersonalCenterViewModel;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterFragment;
import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class PersonalCenterBinding extends PersonalCenterBindingBase implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 11 are found by ID, while slots 1 to 7 are views found by binding tags because
     * their attributes are bound.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_user, 8);
        sViewsWithIds.put(R.id.tv_user, 9);
        sViewsWithIds.put(R.id.iv_edit, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback55;
    /**
     * Each listener field is set once in the constructor and attached to its view only when
     * executeBindings sees the 0x20 bit.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback53;
    @Nullable
    public final android.view.View.OnClickListener mCallback51;
    @Nullable
    public final android.view.View.OnClickListener mCallback54;
    @Nullable
    public final android.view.View.OnClickListener mCallback52;

    public PersonalCenterBinding(@Nullable DataBindingComponent app_ui_databinding_DataBindingComponent,
                                 @NonNull View root) {
        // Twelve slots: 0 for the root, 1 to 7 for tagged views and 8 to 11 for ID-only views.
        this(app_ui_databinding_DataBindingComponent, root,
                mapBindings(app_ui_databinding_DataBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private PersonalCenterBinding(DataBindingComponent app_ui_databinding_DataBindingComponent, View root,
                                  Object[] bindings) {
        // The 3 is the number of observable slots: 0 isLoggedIn, 1 nameLive and 2 combinedFlag.
        // These match the indexes in updateLiveDataRegistration and onFieldChange.
        super(app_ui_databinding_DataBindingComponent, root, 3
                , (TextStokeView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[10]
                , (RoundImageView) bindings[4], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[8]
                , (RecyclerView) bindings[11], (ConstraintLayout) bindings[6], (TextStokeView) bindings[3]
                , (TextView) bindings[5], (AppCompatTextView) bindings[9]
        );
        // Each tagged view has its layout marker cleared once it is captured.
        this.fansTitleTv.setTag(null);
        this.avatarIv.setTag(null);
        this.headerTitleTv.setTag(null);
        this.userLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.headerIv.setTag(null);
        this.remarkTv.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback55 = new PositionClickListener(this, 4);

        // Each listener carries the number that onItemClick switches on. Per the attachments
        // below, 1 is avatarIv, 2 userLayout, 3 headerIv, 4 headerTitleTv and 5 fansTitleTv.
        mCallback53 = new PositionClickListener(this, 2);

        mCallback51 = new PositionClickListener(this, 1);

        mCallback54 = new PositionClickListener(this, 5);

        mCallback52 = new PositionClickListener(this, 3);

        // Runs after the listeners exist, so the first full rebind has non-null callbacks to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 marks a full rebind. Assigning it drops other bits, but every mask in
                // executeBindings includes 0x20, so the next pass still covers all of them.
                this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and reset under the lock, so a change arriving during this pass sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once so the whole pass sees a single instance.
        PersonalCenterViewModel viewModel = this.viewModel;
        int followTextVisibility;
        int headerLayoutVisibility;
        String name;
        int statsLayoutVisibility;
        // Bits: 0x1 isLoggedIn, 0x2 nameLive, 0x4 combinedFlag, 0x8 fragment, 0x10 viewModel, 0x20
        // full rebind. Masks 0x31, 0x32 and 0x34 are one source bit plus 0x10 and 0x20, and 0x37
        // is their union.
        if ((0x37L & dirtyFlags) != 0) {
            if ((0x31L & dirtyFlags) != 0) {
                // read viewModel.getIsLoggedIn()
                LiveData<Boolean> isLoggedIn = null;
                if (viewModel != null) {
                    isLoggedIn = viewModel.isLoggedIn();
                }
                // Registering null when there is no model drops any earlier observer in slot 0. A
                // LiveData is only observed while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, isLoggedIn);
                // safeUnbox turns a missing LiveData or a null value into false, so with no model
                // the user counts as logged out.
                boolean loggedIn = ViewDataBinding.safeUnbox(isLoggedIn != null ? isLoggedIn.getValue() : null);
                if ((0x31L & dirtyFlags) != 0) {
                    if (loggedIn) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: loggedIn true gives userLayout VISIBLE and headerIv GONE, and false
                // swaps them.
                followTextVisibility = loggedIn ? android.view.View.GONE : android.view.View.VISIBLE;
                headerLayoutVisibility = loggedIn ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                headerLayoutVisibility = 0;
                followTextVisibility = 0;
            }
            if ((0x32L & dirtyFlags) != 0) {
                // read viewModel.getNameLive()
                LiveData nameLive = null;
                if (viewModel != null) {
                    nameLive = viewModel.getNameLive();
                }
                updateLiveDataRegistration(1, nameLive);
                if (nameLive != null) {
                    // The value is cast to String, so a nameLive holding another type throws
                    // ClassCastException here.
                    name = (String) nameLive.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((0x34L & dirtyFlags) != 0) {
                // read viewModel.getCombinedFlag()
                LiveData combinedFlag = null;
                if (viewModel != null) {
                    combinedFlag = viewModel.getCombinedFlag();
                }
                // Slot 2 is registered the same way as slot 0, so a null model unregisters it.
                updateLiveDataRegistration(2, combinedFlag);
                boolean showStats = ViewDataBinding.safeUnbox(combinedFlag != null ? (Boolean) combinedFlag.getValue() : null);
                if ((0x34L & dirtyFlags) != 0) {
                    dirtyFlags |= showStats ? 0x80L : 0x40L;
                }
                // A null flag or null value unboxes to false and hides statusLayout.
                statsLayoutVisibility = showStats ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                statsLayoutVisibility = 0;
            }
        } else {
            headerLayoutVisibility = 0;
            followTextVisibility = 0;
            name = null;
            statsLayoutVisibility = 0;
        }
        // Listeners attach only on a full rebind. Setting a fragment (0x8) hits no mask, because
        // onItemClick reads this.fragment at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.fansTitleTv.setOnClickListener(mCallback54);
            this.avatarIv.setOnClickListener(mCallback51);
            this.headerTitleTv.setOnClickListener(mCallback55);
            this.userLayout.setOnClickListener(mCallback53);
            this.headerIv.setOnClickListener(mCallback52);
        }
        // Example: on the first pass with no model, userLayout is GONE and headerIv is VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {
            this.userLayout.setVisibility(headerLayoutVisibility);
            this.headerIv.setVisibility(followTextVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.statusLayout.setVisibility(statsLayoutVisibility);
        }
        // Example: a name change sets only 0x2, so this is the only block that runs and just
        // remarkTv's text is rewritten.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTv, name);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int viewId, View view) {
        // localize variables for thread safety
        PersonalCenterFragment fragment = this.fragment;

        // With no fragment set, every case does nothing. An id outside 1 to 5 matches no case.
        switch (viewId) {
            case 1:{
                if (fragment != null) {
                    fragment.finishActivity();
                }
    			break;
        	}
            case 2:{
                if (fragment != null) {
                    fragment.showChangeNameDialog();
                }
    			break;
        	}
            case 3:{
                if (fragment != null) {
                    fragment.showLoginDialog();
                }
    			break;
        	}
            case 4:{
                if (fragment != null) {
                    fragment.handleClickState(PersonalCenterFragment.ClickType.CLICKUSER);
                }
    			break;
        	}
            case 5:{
                if (fragment != null) {
                    fragment.handleClickState(PersonalCenterFragment.ClickType.CLICKPOST);
                }
    			break;
        	}
    	}
    }

    // dirty flag
    public long dirtyFlags = -1L;

    @Override
    public void setFragment(@Nullable PersonalCenterFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // 0x8 is recorded but no branch in executeBindings tests it.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel viewModel) {
        // Any call, even with null, sets 0x10. That bit is in all three masks, so the next pass
        // re-reads and re-registers every LiveData source.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // each cast checks the type of the registered observable
        switch (localFieldId) {
            // Slots follow the updateLiveDataRegistration calls. A slot 1 value that is not a
            // MutableLiveData, or a slot 2 value that is not a CombinedLiveData, throws
            // ClassCastException here.
            case 0 : {
                LiveData isLoggedIn = (LiveData) object;
                return onChangeIsLoggedIn(fieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData nameLive = (androidx.lifecycle.MutableLiveData) object;
                return onChangeNameLive(fieldId);
            }
            case 2 : {
                CombinedLiveData combinedFlag = (CombinedLiveData) object;
                return onChangeCombinedFlag(fieldId);
            }
        }
        // An unknown slot requests no rebind.
        return false;
    }

    public final boolean onChangeIsLoggedIn(int fieldId) {
        // LiveData observers report value changes with fieldId 0. Returning true makes the base
        // schedule a pass that sees bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNameLive(int fieldId) {
        // Only bit 0x2 is set, so the next pass updates just remarkTv.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCombinedFlag(int fieldId) {
        // Bit 0x4 limits the next pass to statusLayout's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
