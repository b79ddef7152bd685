/*
 * Binds the camera activity layout, a root ConstraintLayout plus one FrameLayout found by id, with
 * no variables or observed data. The constructor maps both views, tags the root with this binding
 * and calls invalidateAll. That sets the single dirty bit and schedules a rebind, and
 * executeBindings then only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCameraBindingImpl
  extends ActivityCameraBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to the one bit this
   * layout uses.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id lands in slot 1 of the array that mapBindings fills, since slot 0 is always the root.
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.fragment_container, 1);
  }

  public ActivityCameraBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private ActivityCameraBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 0, (ConstraintLayout)bindings[0], (FrameLayout)bindings[1]);
    this.root.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
