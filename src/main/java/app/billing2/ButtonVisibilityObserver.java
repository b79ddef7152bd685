/*
 * Observes a Boolean and updates the new-style billing screen: the divider is shown, and the title
 * hides while the value is true.
 */
package app.billing2;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.FragmentNewStyleBillingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonVisibilityObserver implements Observer<Boolean> {
  public ButtonVisibilityObserver(BillingNewStylePage this$0) {
    this.this$0 = this$0;
  }
  
  public final void onChanged(Boolean it) {
    View view = ((FragmentNewStyleBillingBinding) this.this$0.getBinding()).dividerView;
    Intrinsics.checkExpressionValueIsNotNull(view, "mBinding.viewBottomContainer");
    // 0 is View.VISIBLE; the divider is shown on every change.
    view.setVisibility(0);
    TextView textView = ((FragmentNewStyleBillingBinding) this.this$0.getBinding()).titleText;
    Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.btnYear");
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    // 4 is View.INVISIBLE, so the title keeps its layout space while hidden.
    textView.setVisibility(it.booleanValue() ? 4 : 0);
  }
  
  public final BillingNewStylePage this$0;
}
