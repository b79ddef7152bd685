/*
 * Binds one template item: the root ConstraintLayout plus the views with ids iv_template, iv_pro,
 * iv_portrait, iv_reward_video and tv_template. No data flows in, so mDirtyFlags is the only
 * state. invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public class ItemTemplateBindingImpl
  extends ItemTemplateBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts fully dirty at -1; the constructor's invalidateAll then sets it to 1.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_template, 1);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_pro, 2);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_portrait, 3);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.iv_reward_video, 4);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_template, 5);
  }

  public ItemTemplateBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 6, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private ItemTemplateBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    // The superclass takes slots in the order 3, 2, 4, 1, 5, so iv_portrait comes first and
    // iv_template fourth. Keep this order and these casts in line with the id table when it
    // changes.
    super(paramDataBindingComponent, paramView, 0, (ImageView)bindings[3], (AppCompatTextView)bindings[2], (ImageView)bindings[4], (RoundImageView)bindings[1], (TextView)bindings[5]);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    // Stores this binding on the root so it can be looked up from the view.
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
