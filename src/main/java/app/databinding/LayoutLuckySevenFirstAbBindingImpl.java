/*
 * Binds a layout of a root ConstraintLayout holding six views found by id, among them a
 * RoundedConstraintLayout and a RoundImageView. No variables or observed data are involved, so the
 * binding only tracks one dirty bit. invalidateAll sets the bit and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public class LayoutLuckySevenFirstAbBindingImpl
  extends LayoutLuckySevenFirstAbBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * -1 until the constructor's invalidateAll sets it to 1, then 0 after executeBindings; any
   * nonzero value makes hasPendingBindings return true.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_close, 1);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.layout, 2);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_title, 3);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_title, 4);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_content, 5);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.btn_confirm, 6);
  }

  public LayoutLuckySevenFirstAbBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 7, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private LayoutLuckySevenFirstAbBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    // Order passed: btn_confirm 6, iv_close 1, iv_title 3, layout 2, tv_content 5, tv_title 4.
    // Each cast must match the view type in the layout, or construction fails with a
    // ClassCastException.
    super(paramDataBindingComponent, paramView, 0, (TextView)bindings[6], (ImageView)bindings[1], (RoundImageView)bindings[3], (RoundedConstraintLayout)bindings[2], (TextView)bindings[5], (TextView)bindings[4]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    // Clearing the tag drops the layout tag that mapBindings read.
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
