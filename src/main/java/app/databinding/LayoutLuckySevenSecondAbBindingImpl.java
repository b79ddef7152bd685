/*
 * Concrete binding for a layout with a title image, title and content texts, two button texts,
 * guidelines and a rotating frame. It maps eleven slots and forwards ten of them to
 * LayoutLuckySevenSecondAbBinding, keeping the root ConstraintLayout itself. With no bound data,
 * the dirty flag only says that a rebind is pending, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.RotateFrameLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class LayoutLuckySevenSecondAbBindingImpl extends LayoutLuckySevenSecondAbBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  
  /**
   * Gives the ten child ids slots 1 to 10, one each. Slot 0 is the root, read as mboundView0.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  public final ConstraintLayout mboundView0;
  
  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 2.
   */
  public long mDirtyFlags = -1L;
  
  static {
    viewIndexMap.put(R.id.layout, 1);
    viewIndexMap.put(R.id.iv_title, 2);
    viewIndexMap.put(R.id.tv_title, 3);
    viewIndexMap.put(R.id.tv_content, 4);
    viewIndexMap.put(R.id.btn_confirm, 5);
    viewIndexMap.put(R.id.btn_nope, 6);
    viewIndexMap.put(R.id.guideline2, 7);
    viewIndexMap.put(R.id.guideline, 8);
    viewIndexMap.put(R.id.frame, 9);
    viewIndexMap.put(photoeditor.collage.maker.photo.editor.R.id.imageView, 10);
  }
  
  public LayoutLuckySevenSecondAbBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings fills an array of 11: the root plus the ten mapped ids.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 11, includes, viewIndexMap));
  }
  
  // The views are mapped once and passed on to the base binding.
  private LayoutLuckySevenSecondAbBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The base constructor takes the slots in the order 5, 6, 9, 8, 7, 10, 2, 1, 4, 3, which
    // follows the id names alphabetically. A new id must get a slot both in the map and in this
    // list, and each cast must match the view's type, or inflation fails with a
    // ClassCastException.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[6], (RotateFrameLayout)paramArrayOfObject[9], (ImageView)paramArrayOfObject[8], (Guideline)paramArrayOfObject[7], (ImageView)paramArrayOfObject[10], (ImageView)paramArrayOfObject[2], (RoundedConstraintLayout)paramArrayOfObject[1], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[3]);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    // There are no views to update; clearing the flag under the lock is the whole pass.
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
      // This sets bit 2 rather than 1. hasPendingBindings() only tests for non-zero, so either bit marks pending
      // work.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt, Object paramObject1, int paramInt1) {
    return false;
  }
}
