/*
 * Holds the views of a sheet whose root is a ScrollView: six children found by id, including a
 * text field, a list and a confirm button. It binds no data. setVariable accepts any variable
 * without keeping it, and a bind only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class EditTextSheetBinding extends EditTextBinding {
	
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 1 to 6 follow the tagged root ScrollView in slot 0, making the 7-slot array the
	 * constructor reads.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.iv_close, 1);
		sViewsWithIds.put(R.id.layout, 2);
		sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.title, 3);
		sViewsWithIds.put(R.id.recycler_view, 4);
		sViewsWithIds.put(R.id.edit_text, 5);
		sViewsWithIds.put(R.id.btn_confirm, 6);
	}
	public final ScrollView scrollView;
	public long mDirtyFlags = -1L;
	
	public EditTextSheetBinding(DataBindingComponent bindingComponent, View root) {
		// The layout's views are looked up once and handed to the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
		                                                         sViewsWithIds));
	}
	
	private EditTextSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order is not slot order. Each cast index must match that view's entry in
		// sViewsWithIds, or the cast fails or the wrong view is passed.
		super(bindingComponent, root, 0, (TextView) bindings[6], (EditText) bindings[5],
		      (ImageView) bindings[1], (RoundedConstraintLayout) bindings[2], (RecyclerView) bindings[4],
		      (TextView) bindings[3]);
		this.scrollView = ((ScrollView) bindings[0]);
		this.scrollView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// The first bind queued here only clears bit 0x1.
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
	
	/**
	 * Returns true for any id and stores nothing, so no value set here ever reaches a view.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}
}
