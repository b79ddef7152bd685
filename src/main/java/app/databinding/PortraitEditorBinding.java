/*
 * Binds the portrait cutout editor. It holds the editor fragment and a view model, observes the
 * view model's scanning LiveData, and switches which views show while scanning runs. Setters mark
 * a dirty bit and request a rebind. executeBindings copies and clears the bits and, mask by mask,
 * updates visibilities, hands the fragment to the included bottom-bar binding and attaches the
 * repair and erase listeners. The included binding is invalidated, rebound, given the lifecycle
 * owner and checked for pending work together with this one. Clicks come back through onItemClick,
 * which sets the fragment's cutout mode.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.inspiration.portrait.InspirationPortraitFragment;
import com.elmerio.photoeditor.widget.DoodleView;
import com.elmerio.photoeditor.widget.ScanLineView;

import app.cutout.edit.CutoutMode;
import app.portrait.PortraitViewModel;
import app.ui.click.PositionClickListener;

import photoeditor.collage.maker.photo.editor.R;

public class PortraitEditorBinding extends InspirationPortraitBinding implements PositionClickListener.ItemClickCallback {

	@Nullable
	public static final IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;


	// Views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
	@NonNull
	public final DualImageBinding bottomLayoutBinding;
	@NonNull
	public final ConstraintLayout bottomLayout;

	/**
	 * Bit meanings: 0x1 means the scanning LiveData changed, 0x2 portraitFragment, 0x4 viewModel
	 * and 0x8 full invalidation. Bits 0x10 to 0x80 only record the branch taken, on the local
	 * copy.
	 */
	public long dirtyFlags = -1L;
	public final View.OnClickListener eraseListener;
	public final View.OnClickListener repairListener;

	public PortraitEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are 15 slots: 0 is the root, 1 to 6 are views whose tags the constructor clears, 7
		// is the included binding, and 8 to 14 come from sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private PortraitEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 1 matches the scanning LiveData registered at local field 0.
		super(bindingComponent, root, 1, (FrameLayout) bindings[8], ((View) bindings[12]), (ConstraintLayout) bindings[3], (DoodleView) bindings[10], ((TextView) bindings[14]), (ScanLineView) bindings[2], (CustomSeekBar) bindings[1], (ImageView) bindings[9], ((View) bindings[11]), ((TextView) bindings[4]), (TextView) bindings[5], ((AppCompatTextView) bindings[13]));
		this.rootLayout.setTag(null);
		this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout2.setTag(null);
		this.bottomLayoutBinding = (DualImageBinding) bindings[7];
		setContainedBinding(this.bottomLayoutBinding);
		this.bottomLayout = (ConstraintLayout) bindings[6];
		this.bottomLayout.setTag(null);
		this.scanLineView.setTag(null);
		this.seekBar.setTag(null);
		this.textView3.setTag(null);
		this.textView4.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Id 1 sets REPAIR mode and id 2 sets ERASER in onItemClick. textView3 gets the repair
		// listener and textView4 the erase listener.
		this.eraseListener = new PositionClickListener(this, 2);
		this.repairListener = new PositionClickListener(this, 1);

		invalidateAll();
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 appears in every mask that executeBindings tests (0xd, 0xa, 0x8), so a full
			// invalidation refreshes everything.
			dirtyFlags = 8L;
		}

		// The included binding has its own flags, so it is invalidated separately.
		bottomLayoutBinding.invalidateAll();
		requestRebind();
	}


	@Override
	public void executeBindings() {
		long _dirtyFlags;
		synchronized (this) {
			_dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		InspirationPortraitFragment _portraitFragment = this.mPortraitFragment;
		LiveData _stateState = null;
		PortraitViewModel _viewModelState = this.mViewModel;
		int _viewModelValueViewGONEViewVISIBLE = 0;
		int _viewModelValueViewVISIBLEViewGONE = 0;
		boolean _viewModelValue = false;

		// 0xd covers the scanning value, the view model or everything. A null model or a null
		// value unboxes to false.
		if ((_dirtyFlags & 0xdL) != 0) {
			if (_viewModelState != null) {
				// read viewModel.state
				_stateState = _viewModelState.getScanning();
			}
			// Moves the observer at local field 0 to the current model's LiveData, so a replaced
			// view model stops driving the views.
			updateLiveDataRegistration(0, _stateState);

			_viewModelValue = safeUnbox(_stateState != null ? (Boolean) _stateState.getValue() : null);
			if ((_dirtyFlags & 0xdL) != 0) {
				if (_viewModelValue) {
					_dirtyFlags |= 0x20L;
					_dirtyFlags |= 0x80L;
				} else {
					_dirtyFlags |= 0x10L;
					_dirtyFlags |= 0x40L;
				}
			}

			// The two results are always opposite. While scanning, rootLayout and seekBar hide and
			// bottomLayout and scanLineView show. When not scanning, including when the value is
			// null, it is the other way round.
			_viewModelValueViewGONEViewVISIBLE = _viewModelValue ? View.GONE : View.VISIBLE;
			_viewModelValueViewVISIBLEViewGONE = _viewModelValue ? View.VISIBLE : View.GONE;
		}
		if ((_dirtyFlags & 0xdL) != 0) {
			this.rootLayout.setVisibility(_viewModelValueViewGONEViewVISIBLE);
			this.bottomLayout.setVisibility(_viewModelValueViewVISIBLEViewGONE);
			this.scanLineView.setVisibility(_viewModelValueViewVISIBLEViewGONE);
			this.seekBar.setVisibility(_viewModelValueViewGONEViewVISIBLE);
		}
		// 0xa means the fragment changed or a full invalidation. setViewModel sets 0x4, and 0x4 &
		// 0xa is 0, so this step is skipped.
		if ((_dirtyFlags & 0xaL) != 0) {
			bottomLayoutBinding.setItemActions(_portraitFragment);
		}
		if ((_dirtyFlags & 0x8L) != 0) {
			this.textView3.setOnClickListener(repairListener);
			this.textView4.setOnClickListener(eraseListener);
		}
		// Runs the included binding after its item actions have been set in this pass.
		executeBindingsOn(bottomLayoutBinding);
	}


	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				androidx.lifecycle.MutableLiveData state = (androidx.lifecycle.MutableLiveData) object;
				// Local field 0 is the scanning LiveData; returning true makes the library request
				// a rebind.
				return onChangeState(fieldId);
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
		if (bottomLayoutBinding.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	public final boolean onChangeState(int fieldId) {

		// fieldId 0 means every property changed
		if (fieldId != 0) {
			// Only whole-value changes (id 0) mark bit 0x1.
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
				// portraitFragment.setMode(CutoutMode.REPAIR)
				InspirationPortraitFragment _portraitFragment = this.mPortraitFragment;
				// fragment != null
				boolean _portraitFragmentJavaLangObjectNull = false;
				// The fragment is read at click time, so with none set the click does nothing.
				_portraitFragmentJavaLangObjectNull = (_portraitFragment) != (null);
				if (_portraitFragmentJavaLangObjectNull) {
					_portraitFragment.setCutoutMode(CutoutMode.REPAIR);
				}
				break;
			}
			case 2: {
				// portraitFragment.setMode(CutoutMode.ERASER)
				InspirationPortraitFragment _portraitFragment = this.mPortraitFragment;
				// fragment != null
				boolean _portraitFragmentJavaLangObjectNull = false;
				_portraitFragmentJavaLangObjectNull = (_portraitFragment) != (null);
				if (_portraitFragmentJavaLangObjectNull) {
					_portraitFragment.setCutoutMode(CutoutMode.ERASER);
				}
				break;
			}
		}
	}
	@Override
	public void setPortraitFragment(@Nullable InspirationPortraitFragment portraitFragment) {
		// onItemClick reads this field directly, so clicks use the new fragment even before the
		// rebind runs.
		this.mPortraitFragment = portraitFragment;;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so that the included binding's LiveData observers follow the same lifecycle.
		bottomLayoutBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(@Nullable PortraitViewModel viewModel) {
		this.mViewModel = viewModel;;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	static {
		sIncludes = new IncludedLayouts(15);
		// The include lives under the view at slot 3. Its binding fills slot 7, which the
		// constructor casts to DualImageBinding.
		sIncludes.setIncludes(3, 
			new String[] {"editor_bottom_layout"},
			new int[] {7},
			new int[] {R.layout.editor_bottom_layout});
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.ad_container, 8);
		sViewsWithIds.put(R.id.show_image, 9);
		sViewsWithIds.put(R.id.doodle_view, 10);
		sViewsWithIds.put(R.id.size_indicator, 11);
		sViewsWithIds.put(R.id.bg_bottom, 12);
		sViewsWithIds.put(R.id.tv_loading, 13);
		sViewsWithIds.put(R.id.loading_describe, 14);
	}

}
