/*
 * Binds the filter editor screen from three variables: the filter fragment, the category tab
 * adapter and the editor view model. From these it sets click handlers, a RecyclerView adapter and
 * the mask image's visibility. Each setter records its change as a bit in dirtyFlags and requests
 * a rebind; executeBindings takes and clears those bits and updates only the views that depend on
 * them. The view model's selection LiveData is observed as local field 0, so its changes arrive
 * through onFieldChange. The included clickable-text layout has its own binding, which is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.filter.FilterEditorFragment;

import app.editor.adapter.FilterTabAdapter;
import app.filter.editor.FilterEditorViewModel;
import androidx.lifecycle.LiveData;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentEditorFilterBindingImpl extends FilterEditorBinding implements PositionClickListener.ItemClickCallback {

	@Nullable
	public static final IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;


	// Views
	@NonNull
	public final ConstraintLayout rootLayout;

	// Included Layouts
	@NonNull
	public final ClickableTextBinding freeTodayCheckBinding;


	// Listeners
	@Nullable
	public FilterClickListener filterHandler;

	/**
	 * Bit meanings: 0x1 means the selection LiveData changed, 0x2 filterFragment, 0x4 filterModel,
	 * 0x8 adjustModel and 0x10 a full invalidation. The bits 0x20 and 0x40 are set only on the
	 * local copy in executeBindings, to record the false or true branch.
	 */
	public long dirtyFlags = -1L;
	public final View.OnClickListener confirmListener;
	public final View.OnClickListener cancelListener;

	public FragmentEditorFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are 15 slots: 0 is the root, 1 to 4 are the views whose tags the constructor
		// clears, 5 is the included layout's binding, and 6 to 14 come from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private FragmentEditorFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 1 matches the single LiveData observed at local field 0.
		super(bindingComponent, root, 1, (FrameLayout) bindings[6], ((AppCompatImageView) bindings[3]), (RecyclerView) bindings[9], ((RecyclerView) bindings[2]), (Guideline) bindings[10], (Guideline) bindings[11], (Guideline) bindings[12], (Guideline) bindings[13], (GLZoomImageView) bindings[7], (AppCompatImageView) bindings[4], (FrameLayout) bindings[14], ((CustomSeekBar) bindings[8]), ((ImageView) bindings[1]));
		this.imageView.setTag(null);
		this.categoryList.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.freeTodayCheckBinding = (ClickableTextBinding) bindings[5];
		// Links the included binding to this one as its container.
		setContainedBinding(this.freeTodayCheckBinding);
		this.previewImageView.setTag(null);
		this.maskImageView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// The ids 1 and 2 are the callbackId values that onItemClick switches on: 1 calls onShow
		// and 2 calls onHide.
		this.confirmListener = new PositionClickListener(this, 1);
		this.cancelListener = new PositionClickListener(this, 2);

		invalidateAll();
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 by itself is the everything bit. Every mask tested in executeBindings (0x12,
			// 0x19, 0x10, 0x14) contains it, so a full invalidation refreshes every view.
			dirtyFlags = 16L;
		}

		// The included binding keeps its own flags, so it must be invalidated separately.
		freeTodayCheckBinding.invalidateAll();
		requestRebind();
	}


	@Override
	public void executeBindings() {
		long _dirtyFlags;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a setter that runs during the
			// bind leaves fresh bits for the next pass instead of having them lost.
			_dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		FilterEditorFragment _filterFragment = this.mFilterFragment;
		FilterTabAdapter _filterModel = this.mFilterModel;
		FilterEditorViewModel _adjustModel = this.mAdjustModel;
		FilterClickListener _filterHandler = null;
		LiveData _viewModelSelectionChecker = null;
		boolean _viewModelSelectionCheckerValue = false;
		int _viewModelSelectionCheckerViewVISIBLEViewGONE = 0;

		// 0x12 means filterFragment changed or a full invalidation. One FilterClickListener is
		// created and then reused, with only its fragment swapped. With a null fragment,
		// _filterHandler stays null and the included binding gets a null listener.
		if ((_dirtyFlags & 0x12L) != 0) {
			if (_filterFragment != null) {
				if (filterHandler != null) {
					_filterHandler = filterHandler;
				} else {
					_filterHandler = new FilterClickListener();
					this.filterHandler = _filterHandler;
				}
				_filterHandler.fragment = _filterFragment;
			}
		}

		// 0x19 covers the LiveData value, the view model or everything. Example: setAdjustModel
		// sets 0x8, so 0x8 & 0x19 is non-zero and the LiveData is read again. Meanwhile 0x8 & 0x12
		// and 0x8 & 0x14 are zero, so the listener and the adapter are left untouched.
		if ((_dirtyFlags & 0x19L) != 0) {
			if (_adjustModel != null) {
				// read adjustModel.selectionChecker
				_viewModelSelectionChecker = _adjustModel.getSelectionChecker();
			}
			// Moves the observer at local field 0 to the LiveData of the current view model. A
			// replaced model therefore stops driving the mask.
			updateLiveDataRegistration(0, _viewModelSelectionChecker);

			// safeUnbox turns a null LiveData or a null value into false, so the mask stays GONE
			// until the selection checker reports true.
			_viewModelSelectionCheckerValue = safeUnbox(_viewModelSelectionChecker != null ? (Boolean) _viewModelSelectionChecker.getValue() : null);
			if ((_dirtyFlags & 0x19L) != 0) {
				if (_viewModelSelectionCheckerValue) {
					_dirtyFlags |= 0x40L;
				} else {
					_dirtyFlags |= 0x20L;
				}
			}

			_viewModelSelectionCheckerViewVISIBLEViewGONE = _viewModelSelectionCheckerValue ? View.VISIBLE : View.GONE;
		}
		// 0x10 only: the fixed listeners and the included text are set once per full invalidation,
		// not on each variable change.
		if ((_dirtyFlags & 0x10L) != 0) {
			this.imageView.setOnClickListener(confirmListener);
			this.freeTodayCheckBinding.setText("filters");
			this.previewImageView.setOnClickListener(cancelListener);
		}
		// 0x14 means the adapter changed or a full invalidation.
		if ((_dirtyFlags & 0x14L) != 0) {
			this.categoryList.setAdapter(_filterModel);
		}
		if ((_dirtyFlags & 0x12L) != 0) {
			this.freeTodayCheckBinding.setClickListener(_filterHandler);
		}
		if ((_dirtyFlags & 0x19L) != 0) {
			this.maskImageView.setVisibility(_viewModelSelectionCheckerViewVISIBLEViewGONE);
		}
		// Runs the included binding's pending work after its click listener has been set in this
		// pass.
		executeBindingsOn(freeTodayCheckBinding);
	}


	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				LiveData selectionChecker = (LiveData) object;
				// Local field 0 is the selection LiveData. Its change is folded into bit 0x1, and
				// returning true asks the library for a rebind.
				return onChangeFilterState(fieldId);
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending for this one.
		if (freeTodayCheckBinding.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	public final boolean onChangeFilterState(int fieldId) {

		// fieldId 0 means every property changed
		if (fieldId != 0) {
			// Other field ids are ignored; only a whole-value change (id 0) marks the selection
			// bit.
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		return true;
	}

	@Override
	public final void onItemClick(int callbackId, View callbackArg) {
		switch(callbackId) {
			case 1: {
				FilterEditorFragment _filterFragment = this.mFilterFragment;
				// fragment != null
				boolean _filterFragmentJavaLangObjectNull = false;
				// The fragment is read at click time, so a click before setFilterFragment, or
				// after it is set to null, does nothing.
				_filterFragmentJavaLangObjectNull = (_filterFragment) != (null);
				if (_filterFragmentJavaLangObjectNull) {
					_filterFragment.onShow();
				}
				break;
			}
			case 2: {
				FilterEditorFragment _filterFragment = this.mFilterFragment;
				// fragment != null
				boolean _filterFragmentJavaLangObjectNull = false;
				_filterFragmentJavaLangObjectNull = (_filterFragment) != (null);
				if (_filterFragmentJavaLangObjectNull) {
					_filterFragment.onHide();
				}
				break;
			}
		}
	}
	@Override
	public void setFilterFragment(@Nullable FilterEditorFragment filterFragment) {
		this.mFilterFragment = filterFragment;;
		synchronized(this) {
			// A setter marks only its own bit; the view updates happen later, when executeBindings
			// runs after requestRebind.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	public void setFilterModel(@Nullable FilterTabAdapter filterModel) {
		this.mFilterModel = filterModel;;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	public void setAdjustModel(@Nullable FilterEditorViewModel adjustModel) {
		this.mAdjustModel = adjustModel;;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so that the included binding's LiveData observers follow the same lifecycle.
		freeTodayCheckBinding.setLifecycleOwner(lifecycleOwner);
	}
	// Listener Stub Implementations

	public static class FilterClickListener implements View.OnClickListener {
		public FilterEditorFragment fragment;

		@Override
		public void onClick(android.view.View arg0) {
			// executeBindings assigns fragment before this listener is handed to the included
			// binding.
			fragment.scrollToFreeTodayFilter(arg0);
		}
	}
	static {
		sIncludes = new IncludedLayouts(15);
		// The include sits under the view at slot 0, the root. Its binding fills slot 5, which the
		// constructor casts to ClickableTextBinding.
		sIncludes.setIncludes(0, 
			new String[] {"free_today_check_view"},
			new int[] {5},
			new int[] {R.layout.free_today_check_view});
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.ad_container, 6);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.image, 7);
		sViewsWithIds.put(R.id.seek_bar, 8);
		sViewsWithIds.put(R.id.filter_recycler_view, 9);
		sViewsWithIds.put(R.id.guideline, 10);
		sViewsWithIds.put(R.id.guideline2, 11);
		sViewsWithIds.put(R.id.guideline3, 12);
		sViewsWithIds.put(R.id.guideline4, 13);
		sViewsWithIds.put(R.id.save_loading_layout, 14);
	}

}
