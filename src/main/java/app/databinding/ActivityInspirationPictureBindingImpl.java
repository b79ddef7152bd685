/*
 * Binds an inspiration detail screen's view model to three views: the picture info's user name,
 * the likes text, and a liked flag that shows or hides the user name and cover image. Each change
 * sets a bit in mDirtyFlags and asks for a rebind, whether it comes from setViewModel, from
 * invalidateAll or from a LiveData observer registered during binding. executeBindings takes and
 * clears those bits, rereads only the LiveData whose bits are set, re-registers on them and writes
 * the results into the views. Bits 0x1, 0x2 and 0x4 stand for the picture info, liked and
 * likes-text LiveData, 0x8 for a new view model and 0x10 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.inspiration.InspirationDetailViewModel;

import photoeditor.collage.maker.photo.editor.R;

/**
 * The views with ids are held in base-class fields; only the two text views known by tag are kept
 * here.
 */
public class ActivityInspirationPictureBindingImpl extends InspirationDetailBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each id-only view to its slot in the array mapBindings fills. Slots 0 to 3 are the
	 * tagged root, cover image and two text views, so these start at 4 and end at 21, giving the
	 * 22-slot array.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.bg_pic, 4);
		sViewsWithIds.put(R.id.inspiration_picture, 5);
		sViewsWithIds.put(R.id.bg_info, 6);
		sViewsWithIds.put(R.id.bg_pic2, 7);
		sViewsWithIds.put(R.id.inspiration_picture2, 8);
		sViewsWithIds.put(R.id.bg_title, 9);
		sViewsWithIds.put(R.id.iv_back, 10);
		sViewsWithIds.put(R.id.tv_title, 11);
		sViewsWithIds.put(R.id.guideline, 12);
		sViewsWithIds.put(R.id.bg_panel, 13);
		sViewsWithIds.put(R.id.panel_message, 14);
		sViewsWithIds.put(R.id.panel_placeholder, 15);
		sViewsWithIds.put(R.id.panel_skip, 16);
		sViewsWithIds.put(R.id.content_skip, 17);
		sViewsWithIds.put(R.id.panel_like, 18);
		sViewsWithIds.put(R.id.content_like, 19);
		sViewsWithIds.put(R.id.bg_bottom, 20);
		sViewsWithIds.put(R.id.btn_bottom, 21);
	}
	public final TextView userNameView;
	public final TextView descriptionView;
	/**
	 * Starts with every bit set. The constructor's invalidateAll then replaces it with the
	 * full-rebind bit 0x10. Any nonzero value means a bind is still pending.
	 */
	public long mDirtyFlags = -1L;
	
	public ActivityInspirationPictureBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private ActivityInspirationPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 reserves the observed slots 0 to 2 used by onFieldChange. Each cast index must
		// match that view's slot in sViewsWithIds or in the tag order.
		super(bindingComponent, root, 3, (View) bindings[20], (ConstraintLayout) bindings[6],
		      (ConstraintLayout) bindings[13], (CardView) bindings[4], (CardView) bindings[7],
		      (View) bindings[9], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[0],
		      (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[17], (Guideline) bindings[12],
		      (InspirationPictureView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[10],
		      (View) bindings[18], (TextView) bindings[14], (View) bindings[15], (View) bindings[16],
		      (TextView) bindings[11], (RoundImageView) bindings[1]);
		// The layout tags were only needed by mapBindings to find these views, so they are cleared
		// now.
		this.contentLayout.setTag(null);
		this.userNameView = ((TextView) bindings[2]);
		this.userNameView.setTag(null);
		this.descriptionView = ((TextView) bindings[3]);
		this.descriptionView.setTag(null);
		this.coverImage.setTag(null);
		// Storing the binding on the root lets it be looked up from the view later.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Queues the first full bind; with no view model yet it clears both texts and hides the
		// user name and cover image.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, since 0x10 alone already makes every block in
			// executeBindings run.
			mDirtyFlags = 0x10L;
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
	 * localFieldId is the slot given to updateLiveDataRegistration: 0 is picture info, 1 is liked
	 * and 2 is likes text. A true result asks for a rebind; unknown slots return false.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeUserName(fieldId);
		case 1:
			return onChangeVisible(fieldId);
		case 2:
			return onChangeDescription(fieldId);
		}
		return false;
	}
	
	/**
	 * LiveData changes arrive with field id 0; any other id leaves the flags untouched and returns
	 * false.
	 */
	public final boolean onChangeUserName(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Bit 0x2 selects only the visibility block in executeBindings.
	 */
	public final boolean onChangeVisible(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Bit 0x4 selects only the likes-text block.
	 */
	public final boolean onChangeDescription(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Taking and zeroing the bits under the lock means a change that arrives while views are
		// being written sets a fresh bit and is bound on the next pass, not lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		InspirationDetailViewModel viewModel = this.mModel;
		int visibleViewVISIBLEViewINVISIBLE = 0;
		String viewModelPictureInfoUserName = null;
		LiveData viewModelPictureInfo = null;
		String viewModelDescriptionGet = null;
		LiveData<Boolean> viewModelVisible = null;
		boolean visibleViewVISIBLEViewINVISIBLE1 = false;
		LiveData<String> viewModelDescription = null;
		InspirationPictureInfo viewModelPictureInfoGet = null;
		// For example, a new view model sets 0x8, which falls in all three masks 0x19, 0x1a and
		// 0x1c, so every value is reread. A liked change alone sets 0x2, and only the visibility
		// block runs.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				if (viewModel != null) {
					viewModelPictureInfo = viewModel.getPictureInfo();
				} else {
					viewModelPictureInfo = null;
				}
				// Registering on each read moves the observer to the current view model's
				// LiveData, and drops it when the view model is null.
				updateLiveDataRegistration(0, viewModelPictureInfo);
				viewModelPictureInfoGet = viewModelPictureInfo != null
						? (InspirationPictureInfo) viewModelPictureInfo.getValue() : null;
				// A null view model, LiveData or value leaves the user name null.
				if (viewModelPictureInfoGet != null) {
					viewModelPictureInfoUserName = viewModelPictureInfoGet.getUserName();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				if (viewModel != null) {
					viewModelVisible = viewModel.getLiked();
				} else {
					viewModelVisible = null;
				}
				updateLiveDataRegistration(1, viewModelVisible);
				// safeUnbox turns a null value into false, so a missing view model or unset liked
				// value hides both views.
				visibleViewVISIBLEViewINVISIBLE1 = ViewDataBinding.safeUnbox(
						viewModelVisible != null ? viewModelVisible.getValue() : null);
				if ((dirtyFlags & 0x1aL) != 0) {
					if (visibleViewVISIBLEViewINVISIBLE1) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}
				// INVISIBLE rather than GONE keeps the hidden views' space in the layout.
				visibleViewVISIBLEViewINVISIBLE = visibleViewVISIBLEViewINVISIBLE1 ? View.VISIBLE :
				                                  View.INVISIBLE;
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				if (viewModel != null) {
					viewModelDescription = viewModel.getLikesText();
				} else {
					viewModelDescription = null;
				}
				updateLiveDataRegistration(2, viewModelDescription);
				viewModelDescriptionGet = viewModelDescription != null ? viewModelDescription
						.getValue() : null;
			}
		}
		// Each view is written only when its own mask matched, so views whose inputs did not
		// change keep their state.
		if ((dirtyFlags & 0x19L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, viewModelPictureInfoUserName);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionGet);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			this.userNameView.setVisibility(visibleViewVISIBLEViewINVISIBLE);
			this.coverImage.setVisibility(visibleViewVISIBLEViewINVISIBLE);
		}
	}

    @Override
	public void setViewModel(@Nullable InspirationDetailViewModel viewModel) {
		// The view model is stored before the bit is set, so the queued bind reads it. Bit 0x8
		// makes all three blocks reread from it, and the property with id 32 is then reported as
		// changed.
		this.mModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}
}
