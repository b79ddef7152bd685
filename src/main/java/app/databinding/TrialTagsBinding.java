/*
 * Binds a template screen's view model to the visibility of five views, and routes clicks on five
 * views to the fragment. Four LiveData values each switch one view between VISIBLE and GONE, and a
 * plain getter does the same for the tag panel. Changes enter mDirtyFlags through onFieldChange,
 * setViewModel and invalidateAll; executeBindings then reads and applies only the values whose
 * bits are set. The click listeners are fixed objects attached on the first full bind, and
 * onItemClick turns their ids into calls on whatever fragment is set when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import app.community.mode.HomeTemplateViewModel;
import app.collage.template.TemplatesFragment;
import app.collage.template.BaseTemplateFragment;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

/**
 * Implements the click callback itself, so each PositionClickListener can route its id back to
 * onItemClick.
 */
public class TrialTagsBinding extends SearchListBinding implements PositionClickListener.ItemClickCallback {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 0 to 7 are the tagged views, so the id-only views take 8 to 14 of the 15-slot array.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.appbar, 8);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.title, 9);
		sViewsWithIds.put(R.id.tv_free_trial, 10);
		sViewsWithIds.put(R.id.tv_title, 11);
		sViewsWithIds.put(R.id.tags_recycler_view, 12);
		sViewsWithIds.put(R.id.swipe_refresh_layout, 13);
		sViewsWithIds.put(R.id.recycler_view, 14);
	}
	public final ConstraintLayout mainLayout;
	public final ConstraintLayout tagPanel;
	/**
	 * Each listener carries the id that onItemClick switches on: close 1, confirm 2, like 3, retry
	 * 4 and skip 5.
	 */
	public final View.OnClickListener retryClickListener;
	public final View.OnClickListener closeClickListener;
	public final View.OnClickListener skipClickListener;
	public final View.OnClickListener likeClickListener;
	public final View.OnClickListener confirmClickListener;
	/**
	 * Bits 0x1 to 0x8 stand for the four observed LiveData, 0x10 for a new fragment, 0x40 for a
	 * new view model and 0x80 for a full rebind.
	 */
	public long mDirtyFlags = -1L;
	
	public TrialTagsBinding(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private TrialTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 reserves observed slots 0 to 3. Each cast index must match that view's slot from
		// the tag order or sViewsWithIds.
		super(bindingComponent, root, 4, (AppBarLayout) bindings[8], (EditText) bindings[3],
		      (ImageView) bindings[6], (ImageView) bindings[1], (ConstraintLayout) bindings[2],
		      (RoundedConstraintLayout) bindings[5], (View) bindings[7], (RecyclerView) bindings[14],
		      (SwipeRefreshLayout) bindings[13], (RecyclerView) bindings[12], (ConstraintLayout) bindings[9],
		      (TextView) bindings[10], (TextView) bindings[11]);
		this.searchText.setTag(null);
		this.clearInput.setTag(null);
		this.searchInput.setTag(null);
		this.boardSource.setTag(null);
		this.searchBar.setTag(null);
		this.viewSearchInputDivider.setTag(null);
		this.mainLayout = ((ConstraintLayout) bindings[0]);
		this.mainLayout.setTag(null);
		this.tagPanel = ((ConstraintLayout) bindings[4]);
		this.tagPanel.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// The listeners must exist before invalidateAll queues the first bind, because that bind
		// attaches them.
		this.retryClickListener = new PositionClickListener(this, 4);
		this.closeClickListener = new PositionClickListener(this, 1);
		this.skipClickListener = new PositionClickListener(this, 5);
		this.likeClickListener = new PositionClickListener(this, 3);
		this.confirmClickListener = new PositionClickListener(this, 2);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 128 is 0x80. This is the only bit that attaches the click listeners, and it also
			// falls in every visibility mask.
			mDirtyFlags = 128L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}
	
	/**
	 * The slots follow the registration order in executeBindings: 0 is template loading, 1 is home
	 * search shown, 2 is questionnaire visible and 3 is search visible.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeLikeState(fieldId);
		case 1:
			return onChangeTitle(fieldId);
		case 2:
			return onChangeFreeTrial(fieldId);
		case 3:
			return onChangeLoading(fieldId);
		}
		return false;
	}
	
	/**
	 * Sets 0x1, which matches mask 0xc1 and rebinds the divider's visibility. Only field id 0, the
	 * id LiveData changes use, counts.
	 */
	public final boolean onChangeLikeState(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Sets 0x2, matching mask 0xc2, which rebinds searchText.
	 */
	public final boolean onChangeTitle(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Sets 0x4, matching mask 0xc4, which rebinds searchBar.
	 */
	public final boolean onChangeFreeTrial(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Sets 0x8, matching mask 0xc8, which rebinds boardSource.
	 */
	public final boolean onChangeLoading(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Taking and zeroing the bits under the lock keeps any change that arrives during this
		// pass for the next one.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		HomeTemplateViewModel viewModel = this.mViewModel;
		int tagPanelViewVISIBLEViewGONE = 0;
		int dividerViewVISIBLEViewGONE = 0;
		int searchInputViewVISIBLEViewGONE = 0;
		int cardLayoutViewVISIBLEViewGONE = 0;
		int contentLayoutViewVISIBLEViewGONE = 0;
		// 0xcf covers bits 0x1 to 0x8 plus 0x40 and 0x80. The fragment bit 0x10 is not included,
		// so setting only the fragment reads nothing.
		if ((dirtyFlags & 0xcfL) != 0) {
			// The home-search-enabled flag comes from a plain getter and is not observed. The tag
			// panel therefore changes only when a view model is set or on a full rebind.
			if ((dirtyFlags & 0xc0L) != 0) {
				boolean isTagsVisible;
				if (this.mViewModel != null) {
					isTagsVisible = this.mViewModel.getHomeSearchEnabled();
				} else {
					isTagsVisible = false;
				}
				if ((dirtyFlags & 0xc0L) != 0) {
					if (isTagsVisible) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
				tagPanelViewVISIBLEViewGONE = isTagsVisible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0xc1L) != 0) {
				LiveData viewModelLoading;
				if (this.mViewModel != null) {
					viewModelLoading = this.mViewModel.getTemplateLoading();
				} else {
					viewModelLoading = null;
				}
				// For example, when template loading becomes true, onFieldChange(0, ..., 0) sets
				// 0x1. The next pass matches only 0xc1 and shows the divider, leaving the other
				// views alone.
				updateLiveDataRegistration(0, viewModelLoading);
				// safeUnbox maps a null view model, LiveData or value to false, so the view
				// becomes GONE.
				boolean viewModelLoadingBoolean = ViewDataBinding.safeUnbox(
						viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
				if ((dirtyFlags & 0xc1L) != 0) {
					if (viewModelLoadingBoolean) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				dividerViewVISIBLEViewGONE = viewModelLoadingBoolean ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				LiveData viewModelFreeTrial;
				if (this.mViewModel != null) {
					viewModelFreeTrial = this.mViewModel.getHomeSearchShown();
				} else {
					viewModelFreeTrial = null;
				}
				// Slot 1 is re-registered each pass, so the observer follows the current view
				// model's LiveData.
				updateLiveDataRegistration(1, viewModelFreeTrial);
				boolean viewModelFreeTrialBoolean = ViewDataBinding.safeUnbox(
						viewModelFreeTrial != null ? (Boolean) viewModelFreeTrial.getValue() : null);
				if ((dirtyFlags & 0xc2L) != 0) {
					if (viewModelFreeTrialBoolean) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
				searchInputViewVISIBLEViewGONE = viewModelFreeTrialBoolean ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				LiveData viewModelLikeState;
				if (this.mViewModel != null) {
					viewModelLikeState = this.mViewModel.getQuestionnaireVisible();
				} else {
					viewModelLikeState = null;
				}
				updateLiveDataRegistration(2, viewModelLikeState);
				boolean viewModelLikeStateBoolean = ViewDataBinding.safeUnbox(
						viewModelLikeState != null ? (Boolean) viewModelLikeState.getValue() : null);
				if ((dirtyFlags & 0xc4L) != 0) {
					if (viewModelLikeStateBoolean) {
						dirtyFlags |= 0x8000L;
					} else {
						dirtyFlags |= 0x4000L;
					}
				}
				cardLayoutViewVISIBLEViewGONE = viewModelLikeStateBoolean ? View.VISIBLE :
				                                View.GONE;
			}
			if ((dirtyFlags & 0xc8L) != 0) {
				LiveData<Boolean> viewModelConfirmState;
				if (this.mViewModel != null) {
					viewModelConfirmState = this.mViewModel.getSearchVisible();
				} else {
					viewModelConfirmState = null;
				}
				updateLiveDataRegistration(3, viewModelConfirmState);
				boolean viewModelConfirmStateBoolean = ViewDataBinding.safeUnbox(
						viewModelConfirmState != null ? viewModelConfirmState.getValue() : null);
				if ((dirtyFlags & 0xc8L) != 0) {
					if (viewModelConfirmStateBoolean) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
				contentLayoutViewVISIBLEViewGONE = viewModelConfirmStateBoolean ? View.VISIBLE :
				                                   View.GONE;
			}
		}
		// GONE, unlike INVISIBLE, frees the view's space so neighbouring views can take it.
		if ((dirtyFlags & 0xc0L) != 0) {
			this.tagPanel.setVisibility(tagPanelViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			this.viewSearchInputDivider.setVisibility(dividerViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			this.searchText.setVisibility(searchInputViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			this.searchBar.setVisibility(cardLayoutViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			this.boardSource.setVisibility(contentLayoutViewVISIBLEViewGONE);
		}
		// The listeners depend on no variable, so they are attached only on a full rebind. Later
		// view model or fragment changes leave them in place.
		if ((dirtyFlags & 0x80L) != 0) {
			this.clearInput.setOnClickListener(retryClickListener);
			this.searchInput.setOnClickListener(closeClickListener);
			this.boardSource.setOnClickListener(confirmClickListener);
			this.searchBar.setOnClickListener(likeClickListener);
			this.viewSearchInputDivider.setOnClickListener(skipClickListener);
		}
	}

    @Override
	public void setViewModel(@Nullable HomeTemplateViewModel viewModel) {
		// The view model is stored before 0x40 is set, so the queued bind rereads all five values
		// from it and moves the four observers. The property with id 29 is unaffected; id 32 is
		// reported.
		this.mViewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

    @Override
	public void setFragment(@Nullable TemplatesFragment adapter) {
		// No view reads the fragment: 0x10 matches no mask, so the bind requested here writes
		// nothing. Clicks read mFragment when they happen, so a new fragment takes effect at once.
		this.mFragment = adapter;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}
	
	@Override
	public final void onItemClick(int sourceId, View clickedView) {
		// A click with no fragment set is ignored; every id goes to the fragment.
		switch (sourceId) {
		// Ids outside 1 to 5 match no case and do nothing.
		case 1: {
			BaseTemplateFragment adapter = this.mFragment;
			if (this.mFragment != null) {
				this.mFragment.hideSearchInput();
			}
			break;
		}
		case 2: {
			BaseTemplateFragment adapter = this.mFragment;
			if (this.mFragment != null) {
				this.mFragment.submitSearch();
			}
			break;
		}
		// Tag selection always passes the fixed string "All".
		case 3: {
			BaseTemplateFragment adapter = this.mFragment;
			if (this.mFragment != null) {
				this.mFragment.selectTag("All");
			}
			break;
		}
		// Ids 4 and 5, from the retry and skip listeners, both reset the search.
		case 4: {
			TemplatesFragment viewModel = this.mFragment;
			if (this.mFragment != null) {
				this.mFragment.resetSearch();
			}
			break;
		}
		case 5: {
			TemplatesFragment adapter = this.mFragment;
			if (this.mFragment != null) {
				this.mFragment.resetSearch();
			}
			break;
		}
		}
	}
}
