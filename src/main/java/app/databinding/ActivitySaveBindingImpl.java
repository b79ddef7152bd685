/*
 * Binds the save screen layout and exposes the root ConstraintLayout as back and the ad container
 * FrameLayout; there are no data variables. The constructor looks up the views once through
 * mapBindings, tags the root with this binding and marks everything dirty, and executeBindings
 * then only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import photoeditor.collage.maker.photo.editor.R;

public class ActivitySaveBindingImpl extends ActivitySaveBinding {

	@Nullable
	public static final IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	public long dirtyFlags = -1L;

	public ActivitySaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 2 sizes the views array: index 0 is the root, and index 1 comes from the
		// ad_container entry in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private ActivitySaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (FrameLayout) bindings[1], ((ConstraintLayout) bindings[0]));
		this.back.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);

		invalidateAll();
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag, and hasPendingBindings reports true until executeBindings
			// resets it to 0.
			dirtyFlags = 1L;
		}

		requestRebind();
	}


	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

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

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.ad_container, 1);
	}

}
