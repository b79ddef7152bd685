/*
 * Concrete binding for a layout with a picture, four text views and a progress bar. It maps seven
 * slots from the inflated view tree and passes six of them to LayoutLuckyCosmeticsBinding, keeping
 * the root ConstraintLayout itself. Nothing is bound to data, so the dirty flag only tracks
 * whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutLuckyCosmeticsBindingImpl extends LayoutLuckyCosmeticsBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  
  /**
   * Gives the child ids slots 1 to 6. Slot 0 is the root, read as mboundView0.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  public final ConstraintLayout mboundView0;
  
  /**
   * Starts non-zero, and the constructor's invalidateAll sets it to 1 before any pass.
   */
  public long mDirtyFlags = -1L;
  
  static {
    viewIndexMap.put(R.id.iv_pic, 1);
    viewIndexMap.put(R.id.tv_bose, 2);
    viewIndexMap.put(R.id.tv_free, 3);
    viewIndexMap.put(R.id.tv_cost, 4);
    viewIndexMap.put(R.id.progress, 5);
    viewIndexMap.put(R.id.tv_percent, 6);
  }
  
  public LayoutLuckyCosmeticsBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 7, includes, viewIndexMap));
  }
  
  // The views are mapped once and passed on to the base binding.
  private LayoutLuckyCosmeticsBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The base constructor takes the slots in its own parameter order, 1, 5, 2, 4, 3, 6, which
    // follows the id names alphabetically. A new id needs a place both in the map and in this
    // list.
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[1], (ProgressBar)paramArrayOfObject[5], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[6]);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    // There is nothing to apply; clearing the flag under the lock is the whole pass.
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
      // Any non-zero value makes hasPendingBindings() report pending work, so the exact bit does not matter here.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt, Object paramObject1, int paramInt1) {
    return false;
  }
}
