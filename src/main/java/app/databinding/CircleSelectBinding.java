/*
 * Holds a layout's root and two image views found by id, and binds no data. No variable is
 * observed, so a bind only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class CircleSelectBinding extends TwoImageBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot 0 is the tagged root, so the two id-only views take slots 1 and 2 of the 3-slot array.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.circle, 1);
		sViewsWithIds.put(R.id.img_selected, 2);
	}
	public final ConstraintLayout rootLayout;
	public long mDirtyFlags = -1L;
	
	public CircleSelectBinding(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private CircleSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 declares no observed fields, which is why onFieldChange returns false for every
		// input.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
		this.rootLayout = ((ConstraintLayout) bindings[0]);
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// invalidateAll sets bit 0x1 and queues a bind. With nothing bound, that bind just clears
		// the bit, so hasPendingBindings turns false.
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
