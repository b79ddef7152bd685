/*
 * Holds a layout's root and four child views found by id, and binds no data. Every view goes to
 * the base class. invalidateAll marks a bind pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public class LikeItemBinding extends RoundCardBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 4 follow the tagged root in slot 0, giving mapBindings a 5-slot array.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.bg_like, 2);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.ic_like, 3);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.like_number_text_view, 4);
	}
	public long mDirtyFlags = -1L;
	
	public LikeItemBinding(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private LikeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The root in slot 0 is passed up with the children, so rootLayout below is a base-class
		// field. Each cast index must match that view's slot.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
		      (AppCompatImageView) bindings[3], (RoundImageView) bindings[1], (TextView) bindings[4]);
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Queues a bind that only clears bit 0x1, so hasPendingBindings returns false once it has
		// run.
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
