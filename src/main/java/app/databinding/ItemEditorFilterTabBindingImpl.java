/*
 * Binds a layout whose root view is itself an EditorFilterTabView, with no ids, includes or
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.filter.widget.EditorFilterTabView;

public class ItemEditorFilterTabBindingImpl
  extends FilterTabBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;

  public ItemEditorFilterTabBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings is asked for one slot with no id table, so slot 0 is the root. It is cast to
    // EditorFilterTabView and passed straight to the superclass, and no second constructor is
    // needed to hold the array.
    super(paramDataBindingComponent, paramView, 0, (EditorFilterTabView)mapBindings(paramDataBindingComponent, paramView, 1, sIncludes, sViewsWithIds)[0]);
    this.filterTab.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    return true;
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
      // One bit is enough, since executeBindings has nothing to update and only clears it.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
