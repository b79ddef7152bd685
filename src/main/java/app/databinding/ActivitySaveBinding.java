/*
 * Gives callers the save screen's ConstraintLayout as the final field back, set once in the
 * constructor from its last argument.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaveBinding extends ViewDataBinding {
  public final ConstraintLayout back;
  
  public ActivitySaveBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout, ConstraintLayout paramConstraintLayout) {
    super(paramObject, paramView, paramInt);
    this.back = paramConstraintLayout;
  }
}
