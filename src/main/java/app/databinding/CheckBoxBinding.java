/*
 * Base binding for a layout with a CheckBox and a TextView. The constructor passes only the
 * component, the root and the local field count to ViewDataBinding and keeps no views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
  public CheckBoxBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
  }
}
