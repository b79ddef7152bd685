/*
 * Binds a loading layout made of a progress image, loading and content texts, a native ad
 * container and the root ConstraintLayout; it has no variables, listeners or observed fields. The
 * constructor looks up the five views once, tags the root with this binding and invalidates it.
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import photoeditor.collage.maker.photo.editor.R;

public class LoadingBinding extends FrameImageTextBinding {

	@Nullable
	public static final IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;


	// Views
	@NonNull
	public final ConstraintLayout rootLayout;

	public long dirtyFlags = -1L;

	public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are five slots: 0 is the root, and 1 to 4 come from the static sViewsWithIds
		// entries, from progress_circular through native_ad_container.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass arguments follow its parameter order, so the ad container at slot 4 is
		// passed first.
		super(bindingComponent, root, 0, (FrameLayout) bindings[4], ((AppCompatImageView) bindings[1]), (AppCompatTextView) bindings[3], ((AppCompatTextView) bindings[2]));
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);

		invalidateAll();
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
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

		// The local field count is 0, so nothing is observed and no field change can call for a
		// rebind.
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

		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.progress_circular, 1);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_loading, 2);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_content, 3);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.native_ad_container, 4);
	}

}
