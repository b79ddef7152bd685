/*
 * Holds a template item's root layout and four child views found by id, and binds no data.
 * invalidateAll sets bit 0x1 and queues a bind, and executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class ItemTemplateThreeToFourBindingImpl extends ItemTemplateThreeToFourBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * The root takes slot 0 by its tag, so the id-only views fill slots 1 to 4 of the 5-slot
	 * array.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.iv_template, 1);
		sViewsWithIds.put(R.id.iv_pro, 2);
		sViewsWithIds.put(R.id.iv_portrait, 3);
		sViewsWithIds.put(R.id.iv_reward_video, 4);
	}
	public final ConstraintLayout rootLayout;
	/**
	 * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1.
	 */
	public long mDirtyFlags = -1L;
	
	public ItemTemplateThreeToFourBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private ItemTemplateThreeToFourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the base class's order, slot 3 first and slot 1 last. A wrong index
		// either fails the cast or hands over the wrong view.
		super(bindingComponent, root, 0, (ImageView) bindings[3], (AppCompatTextView) bindings[2],
		      (ImageView) bindings[4], (RoundImageView) bindings[1]);
		// The root is kept here because the base class receives only the four children.
		this.rootLayout = ((ConstraintLayout) bindings[0]);
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
