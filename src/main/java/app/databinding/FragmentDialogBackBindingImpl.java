/*
 * Binds a confirmation dialog layout: a rounded container, a title icon, title and description
 * texts, confirm and decline buttons, and the root ConstraintLayout. No variables or listeners are
 * bound. The binding only looks up the views, tags the root and runs one empty initial bind,
 * guarded by a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class FragmentDialogBackBindingImpl extends FragmentDialogBackBinding {

	@Nullable
	public static final IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;


	// Views
	@NonNull
	public final ConstraintLayout rootLayout;

	public long dirtyFlags = -1L;

	public FragmentDialogBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// There are seven slots: index 0 is the root, and indices 1 to 6 come from sViewsWithIds,
		// from layout through btn_nope.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	// Receives the views resolved once by mapBindings
	private FragmentDialogBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the superclass parameter order, not index order, so the confirm
		// button at index 5 comes first and the container at index 1 comes fourth.
		super(bindingComponent, root, 0, (TextView) bindings[5], ((TextView) bindings[6]), ((ImageView) bindings[2]), ((RoundedConstraintLayout) bindings[1]), (TextView) bindings[4], ((TextView) bindings[3]));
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

		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any non-zero value counts as pending, including the initial -1 before invalidateAll
			// runs.
			if (dirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	static {
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.layout, 1);
		sViewsWithIds.put(R.id.iv_title, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_describe, 4);
		sViewsWithIds.put(R.id.btn_confirm, 5);
		sViewsWithIds.put(R.id.btn_nope, 6);
	}

}
