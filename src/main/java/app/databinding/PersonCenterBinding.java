/*
 * Binds a personal page from three variables: the page fragment, a follow state and a block state.
 * These drive click handlers and two visibilities. Setters mark a dirty bit and request a rebind.
 * executeBindings copies and clears the bits, sets the visibility of behavior and footerLayout
 * from the two Booleans, and attaches click listeners on a full invalidation. Clicks come back
 * through onItemClick, which reads the fragment at click time and calls navigateBack or
 * navigateToCreatePost. No field is observed, so onFieldChange returns false.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class PersonCenterBinding extends PostPersonCenterBinding implements PositionClickListener.ItemClickCallback {

	@Nullable
	public static final IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;


	// Views
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ConstraintLayout footerLayout;

	/**
	 * Bit meanings: 0x1 fragment, 0x2 followState, 0x4 blockState and 0x8 full invalidation. The
	 * pairs 0x10/0x20 and 0x40/0x80 only record the false or true branch on the local copy.
	 */
	public long dirtyFlags = -1L;
	public final View.OnClickListener secondaryClickListener;
	public final View.OnClickListener primaryClickListener;

	public PersonCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are 14 slots: 0 is the root, 1 to 3 are the views whose tags the constructor
		// clears, and 4 to 13 come from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private PersonCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (View) bindings[4], (TextStokeView) bindings[11], ((ImageView) bindings[1]), (RoundImageView) bindings[10], (RoundImageView) bindings[6], (RoundImageView) bindings[8], (RoundImageView) bindings[9], (RoundImageView) bindings[7], (ImageView) bindings[12], (ConstraintLayout) bindings[2], (RecyclerView) bindings[5], (TextView) bindings[13]);
		this.avatarImage.setTag(null);
		this.behavior.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.footerLayout = (ConstraintLayout) bindings[3];
		this.footerLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Ids 1 and 2 select the onItemClick cases: 1 navigates back and 2 opens post creation.
		// executeBindings attaches id 1 to avatarImage and id 2 to footerLayout.
		this.primaryClickListener = new PositionClickListener(this, 1);
		this.secondaryClickListener = new PositionClickListener(this, 2);

		invalidateAll();
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 is contained in every mask that executeBindings tests (0xa, 0xc, 0x8), so a full
			// invalidation refreshes all views.
			dirtyFlags = 8L;
		}

		requestRebind();
	}


	@Override
	public void executeBindings() {
		long _dirtyFlags;
		synchronized (this) {
			_dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		Boolean _followStateFollowState = this.mFollowState;
		boolean _boxingPostPersonCenterFragmentFollowStateViewVISIBLEViewGONE = false;
		int _followStateFollowStateViewVISIBLEViewGONE = 0;
		Boolean _blockStateBlockState = this.mBlockState;
		boolean _boxingPostPersonCenterFragmentBlockStateViewGONEViewVISIBLE = false;
		int _blockStateBlockStateViewVISIBLEViewGONE = 0;

		// 0xa means followState changed or a full invalidation. safeUnbox maps null to false, so
		// behavior is GONE unless followState is TRUE. For example, setFollowState(true) sets 0x2;
		// 0x2 & 0xa is non-zero, so behavior becomes VISIBLE, while the footer, tested with 0xc,
		// is left alone.
		if ((_dirtyFlags & 0xaL) != 0) {
			_boxingPostPersonCenterFragmentFollowStateViewVISIBLEViewGONE = safeUnbox(_followStateFollowState);
			if ((_dirtyFlags & 0xaL) != 0) {
				if (_boxingPostPersonCenterFragmentFollowStateViewVISIBLEViewGONE) {
					_dirtyFlags |= 0x20L;
				} else {
					_dirtyFlags |= 0x10L;
				}
			}

			_followStateFollowStateViewVISIBLEViewGONE = _boxingPostPersonCenterFragmentFollowStateViewVISIBLEViewGONE ? View.VISIBLE : View.GONE;
		}
		// 0xc means blockState changed or a full invalidation. TRUE shows footerLayout, and false
		// or null hides it.
		if ((_dirtyFlags & 0xcL) != 0) {
			_boxingPostPersonCenterFragmentBlockStateViewGONEViewVISIBLE = safeUnbox(_blockStateBlockState);
			if ((_dirtyFlags & 0xcL) != 0) {
				if (_boxingPostPersonCenterFragmentBlockStateViewGONEViewVISIBLE) {
					_dirtyFlags |= 0x80L;
				} else {
					_dirtyFlags |= 0x40L;
				}
			}

			_blockStateBlockStateViewVISIBLEViewGONE = _boxingPostPersonCenterFragmentBlockStateViewGONEViewVISIBLE ? View.VISIBLE : View.GONE;
		}
		// The listeners depend on no variable, so they are attached only on a full invalidation.
		if ((_dirtyFlags & 0x8L) != 0) {
			this.avatarImage.setOnClickListener(primaryClickListener);
			this.footerLayout.setOnClickListener(secondaryClickListener);
		}
		if ((_dirtyFlags & 0xaL) != 0) {
			this.behavior.setVisibility(_followStateFollowStateViewVISIBLEViewGONE);
		}
		if ((_dirtyFlags & 0xcL) != 0) {
			this.footerLayout.setVisibility(_blockStateBlockStateViewVISIBLEViewGONE);
		}
	}


	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// The local field count is 0, so no observed field exists to report a change.
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void onItemClick(int callbackId, View callbackArg) {
		switch(callbackId) {
			case 1: {
				// fragment.navigateBack()
				PostPersonCenterFragment _fragment = this.mFragment;
				// fragment != null
				boolean _fragmentJavaLangObjectNull = false;
				// A click while no fragment is set does nothing.
				_fragmentJavaLangObjectNull = (_fragment) != (null);
				if (_fragmentJavaLangObjectNull) {
					_fragment.navigateBack();
				}
				break;
			}
			case 2: {
				// fragment.navigateToCreatePost()
				PostPersonCenterFragment _fragment = this.mFragment;
				// fragment != null
				boolean _fragmentJavaLangObjectNull = false;
				_fragmentJavaLangObjectNull = (_fragment) != (null);
				if (_fragmentJavaLangObjectNull) {
					_fragment.navigateToCreatePost();
				}
				break;
			}
		}
	}
	@Override
	public void setFragment(@Nullable PostPersonCenterFragment fragment) {
		this.mFragment = fragment;;
		synchronized(this) {
			// No mask in executeBindings tests 0x1. The fragment is read in onItemClick at click
			// time, so this rebind changes no view.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	public void setFollowState(@Nullable Boolean followState) {
		this.mFollowState = followState;;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	public void setBlockState(@Nullable Boolean blockState) {
		this.mBlockState = blockState;;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(26);
		super.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();

		// These ids map views to slots 4 to 13 of the array that mapBindings fills.
		sViewsWithIds.put(R.id.bg_title, 4);
		sViewsWithIds.put(R.id.recycler_view, 5);
		sViewsWithIds.put(R.id.iv_mask_title, 6);
		sViewsWithIds.put(R.id.iv_mask_title_right, 7);
		sViewsWithIds.put(R.id.iv_mask_title_left, 8);
		sViewsWithIds.put(R.id.iv_mask_title_left_bottom, 9);
		sViewsWithIds.put(R.id.iv_mask_bottom, 10);
		sViewsWithIds.put(R.id.btn_test, 11);
		sViewsWithIds.put(R.id.iv_no_internet, 12);
		sViewsWithIds.put(R.id.tv_no_internet, 13);
	}

}
