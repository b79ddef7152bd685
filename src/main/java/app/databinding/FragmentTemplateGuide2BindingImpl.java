/*
 * Binds the second template guide layout: the root ConstraintLayout and five views found by id,
 * with no variables or observed data. Its binding cycle therefore tracks a single dirty bit.
 * invalidateAll sets the bit and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentTemplateGuide2BindingImpl
  extends FragmentTemplateGuide2Binding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * -1 marks everything dirty until the constructor's invalidateAll replaces it with 1.
   */
  public long mDirtyFlags = -1L;

  static
  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot of the mapBindings array. The superclass takes slots 0, 1, 2, 4, 3, 5
    // in that order, so tv_content (slot 4) comes before tv_start (slot 3).
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_add, 1);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_arrow, 2);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_start, 3);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_content, 4);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_title, 5);
  }

  public FragmentTemplateGuide2BindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 6, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private FragmentTemplateGuide2BindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 0, (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[5]);
    // Clearing the root's tag removes the layout tag that mapBindings used. The dataBinding tag on
    // the view lets this binding be found from the view later.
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
