/*
 * Binds a font list item: a rounded font preview, a border ImageView and the root
 * ConstraintLayout, with no data variables. The views are looked up once and the root is tagged
 * with this binding. The dirty flag only records whether the one-time initial bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elmerio.photoeditor.widget.round.RoundImageView;

import photoeditor.collage.maker.photo.editor.R;

public class FontItemBinding extends ImageRoundBinding {

	@Nullable
	public static final IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;


	// Views
	@NonNull
	public final ConstraintLayout rootLayout;

	public long dirtyFlags = -1L;

	public FontItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are three slots: 0 is the root, 1 is iv_font and 2 is border_bg, as set in the
		// static block. The private constructor passes them to the superclass in its parameter
		// order, so the border at slot 2 comes first.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private FontItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[2], ((RoundImageView) bindings[1]));
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Storing this binding under the dataBinding key lets the library return it for the root
		// view later.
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

		sViewsWithIds.put(R.id.iv_font, 1);
		sViewsWithIds.put(R.id.border_bg, 2);
	}

}
