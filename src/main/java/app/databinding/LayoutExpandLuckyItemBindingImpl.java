/*
 * Holds a layout's root and a single text view found by id, and binds no data. A bind only clears
 * the bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutExpandLuckyItemBindingImpl extends LayoutExpandLuckyItemBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * The root is slot 0, so the one id-only view takes slot 1 of the 2-slot array.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tv_tab, 1);
	}
	public final ConstraintLayout rootLayout;
	public long mDirtyFlags = -1L;
	
	public LayoutExpandLuckyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private LayoutExpandLuckyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 declares no observed fields, so onFieldChange returns false for every input.
		super(bindingComponent, root, 0, (TextView) bindings[1]);
		this.rootLayout = ((ConstraintLayout) bindings[0]);
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// The bind queued here has no values to write; it only clears bit 0x1.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}
	
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}
}
