/*
 * Binds one beauty list item: a root ConstraintLayout holding an icon, a type label and a default
 * flag, each found by id. Nothing is bound to data, so one dirty bit drives the cycle. The
 * constructor's invalidateAll sets the bit and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBeautyListBindingImpl
  extends ItemBeautyListBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  /**
   * The root is kept here because the superclass receives only slots 1 to 3; slot 0 is the root.
   */
  public final ConstraintLayout rootLayout;

  static
  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.beauty_icon, 1);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.beauty_type, 2);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.default_flag, 3);
  }

  public ItemBeautyListBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private ItemBeautyListBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    // Slot order: beauty_icon 1, beauty_type 2, default_flag 3, matching the id table above.
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageView)bindings[1], (TextView)bindings[2], (ImageView)bindings[3]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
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
      // Returns false once executeBindings has cleared the flags.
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
