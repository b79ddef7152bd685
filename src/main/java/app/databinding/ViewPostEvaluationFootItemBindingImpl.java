/*
 * Binds the foot item layout: a root ConstraintLayout and one ImageView with the id tv_describe.
 * There are no variables or observables. A single dirty bit is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPostEvaluationFootItemBindingImpl
  extends ViewPostEvaluationFootItemBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id goes to slot 1, which the superclass receives cast to ImageView; slot 0 is the root,
    // kept in rootLayout.
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_describe, 1);
  }

  public ViewPostEvaluationFootItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Two slots: the root and the one id above.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private ViewPostEvaluationFootItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    super(paramDataBindingComponent, paramView, 0, (ImageView)bindings[1]);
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
    // Nothing is observed, so no field change ever marks this binding dirty.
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
