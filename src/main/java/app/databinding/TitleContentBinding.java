/*
 * Concrete binding for a layout with a title text and a content text. It maps three slots, the
 * root plus two ids, and passes the two TextViews to TwoTextBinding. No data is bound, so the
 * dirty flag only shows a pending rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class TitleContentBinding extends TwoTextBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  
  /**
   * tv_title goes to slot 1 and tv_content to slot 2. Slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  public final ConstraintLayout mboundView0;
  
  /**
   * Starts with every bit set, and the constructor's invalidateAll sets it to 1 before any pass.
   */
  public long mDirtyFlags = -1L;
  
  static {
    viewIndexMap.put(R.id.tv_title, 1);
    viewIndexMap.put(R.id.tv_content, 2);
  }
  
  public TitleContentBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, includes, viewIndexMap));
  }
  
  // The views are mapped once and passed on to the base binding.
  private TitleContentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The base constructor takes the content first (slot 2) and then the title (slot 1). Swapping
    // the two casts would swap the texts for users of the base class.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[1]);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value makes hasPendingBindings() report pending work, and executeBindings() then only clears it.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt, Object paramObject1, int paramInt1) {
    return false;
  }
}
