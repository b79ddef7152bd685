/*
 * Holds a layout whose root is a RecyclerView, and binds no data. A bind only clears the bit set
 * by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MainEmptyItemBindingImpl extends MainEmptyItemBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * With no id map, mapBindings fills only tagged views, so the single slot holds the root.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = null;
	public final RecyclerView recyclerView;
	public long mDirtyFlags = -1L;
	
	public MainEmptyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private MainEmptyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No observed fields and no child views are passed to the base class.
		super(bindingComponent, root, 0);
		this.recyclerView = ((RecyclerView) bindings[0]);
		this.recyclerView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// The bind queued here only clears bit 0x1.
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
