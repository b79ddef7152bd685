/*
 * Concrete binding for an inspiration picture item. It maps the root FrameLayout and three child
 * views by id and hands the children to InspirationItemBinding. No model is bound, so the dirty
 * flag only records that a rebind was requested, and executeBindings clears it without touching
 * any view. onFieldChange always returns false, so nothing observed can mark this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.community.widget.swip.ImageViewNoLayout;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureAnimationView;

import photoeditor.collage.maker.photo.editor.R;

public class InspirationPictureBinding extends InspirationItemBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;
  
  /**
   * Puts the picture view in slot 1, the compare image in slot 2 and the animation view in slot 3.
   * Slot 0 is the root, read as mboundView0.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  
  public final FrameLayout mboundView0;
  
  public long mDirtyFlags = -1L;
  
  static {
    viewIndexMap.put(R.id.inspiration_picture, 1);
    viewIndexMap.put(R.id.inspiration_compare, 2);
    viewIndexMap.put(R.id.inspiration_animation, 3);
  }
  
  public InspirationPictureBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, includes, viewIndexMap));
  }
  
  // The views are mapped once and passed on to the base binding.
  private InspirationPictureBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The base constructor takes the slots in reverse order: 3, then 2, then 1.
    super(paramDataBindingComponent, paramView, 0, (InspirationPictureAnimationView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[2], (ImageViewNoLayout)paramArrayOfObject[1]);
    this.mboundView0 = (FrameLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    // Clears the flag under the lock so hasPendingBindings() turns false. There are no views to
    // update.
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
      // Any non-zero value marks pending work for hasPendingBindings(), and executeBindings() only clears it.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt, Object paramObject1, int paramInt1) {
    return false;
  }
}
