/*
 * On each countdown tick, nudges the new-style page's feature list one pixel sideways, giving a
 * steady auto-scroll.
 */
package app.billing2;

import androidx.lifecycle.Observer;

import app.databinding.FragmentNewStyleBillingBinding;

public final class TimerObserver
  implements Observer<Long>
{
  public TimerObserver(BillingNewStylePage this$0)
  {
    this.this$0 = this$0;
  }
  
  public final void onChanged(Long it)
  {
    // The tick value is unused; scrolling waits until the view model reports the trial ready.
    if (this.this$0.getViewModel().isTrialReady()) {
      ((FragmentNewStyleBillingBinding) this.this$0.getBinding()).advanceRecyclerView.scrollBy(1, 0);
    }
  }
	
	public final BillingNewStylePage this$0;
}
