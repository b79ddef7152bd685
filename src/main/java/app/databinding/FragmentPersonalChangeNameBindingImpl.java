/*
 * Binds the change-name dialog layout to a ChangeNameDialogFragment held in strokeStyle and a
 * String held in textValue. The setters set bits in mDirtyFlags and request a rebind.
 * executeBindings copies textValue into the title view and, on a full reset, attaches the two
 * click listeners. Clicks come back through onItemClick, which reads strokeStyle when the click
 * happens, so setting the fragment needs no view update of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.community.personal.ChangeNameDialogFragment;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.community.widget.ButtonWithTextView;
import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public class FragmentPersonalChangeNameBindingImpl
  extends FragmentPersonalChangeNameBinding
  implements PositionClickListener.ItemClickCallback
{
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final View.OnClickListener firstClickListener;
  public final View.OnClickListener secondClickListener;
  /**
   * Bits: 1 strokeStyle set, 2 textValue set, 4 full invalidate.
   */
  public long mDirtyFlags = -1L;
  public final ButtonWithTextView confirmButton;
  public final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.container, 4);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_title, 5);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.bg_input, 6);
    sViewsWithIds.put(photoeditor.collage.maker.photo.editor.R.id.tv_input, 7);
  }

  public FragmentPersonalChangeNameBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass.
  private FragmentPersonalChangeNameBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    // Slots 1 to 3 are not in sViewsWithIds, so mapBindings finds them by their layout tags, which
    // are cleared below; slots 4 to 7 come from the id table.
    super(paramDataBindingComponent, paramView, 0, (TextStokeView)bindings[6], (RoundedConstraintLayout)bindings[4], (AppCompatImageView)bindings[1], (TextView)bindings[2], (EditText)bindings[7], (TextView)bindings[5]);
    this.icon.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.confirmButton = ((ButtonWithTextView)bindings[3]);
    this.confirmButton.setTag(null);
    this.title.setTag(null);
    paramView.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The icon gets number 1 (dismissDialog in onItemClick) and the confirm button gets 2
    // (submitName).
    this.firstClickListener = new PositionClickListener(this, 1);
    this.secondClickListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    String str = this.textValue;
    // 6 is 4|2, so the title is set on a new text value or a full reset. For example, setTextValue
    // alone leaves 2: 2&6 is nonzero and the title updates, while 2&4 is zero and the listeners
    // stay as they are.
    boolean bool = (l & 0x6) != 0L;
    if ((l & 0x4) != 0L)
    {
      this.icon.setOnClickListener(this.firstClickListener);
      this.confirmButton.setOnClickListener(this.secondClickListener);
    }
    // The adapter leaves the view alone when the new text equals the current one.
    if (bool)
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, str);
  }

  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    switch (paramInt)
    {
    default:
      return;
    case 1:
      // A null fragment makes both clicks do nothing.
      ChangeNameDialogFragment localChangeNameDialogFragment1 = this.strokeStyle;
      if (localChangeNameDialogFragment1 != null)
        localChangeNameDialogFragment1.dismissDialog();
      return;
    case 2:
      ChangeNameDialogFragment localChangeNameDialogFragment2 = this.strokeStyle;
      if (localChangeNameDialogFragment2 != null)
        localChangeNameDialogFragment2.submitName();
      return;
    }
  }

  @Override
  public void setStrokeStyle(ChangeNameDialogFragment paramChangeNameDialogFragment)
  {
    this.strokeStyle = paramChangeNameDialogFragment;
    synchronized (this)
    {
      // Bit 1 is in no mask of executeBindings, because this value is only read in onItemClick.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setTextValue(String paramString) {
    this.textValue = paramString;
    synchronized (this)
    {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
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
      // Bit 4 alone satisfies both masks, so a full pass sets the title again and reattaches the
      // listeners.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
}
