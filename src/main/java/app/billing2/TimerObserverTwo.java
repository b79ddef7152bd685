/*
 * Each Long tick scrolls the billing page's list by one pixel once the trial is ready.
 */
package app.billing2;

import androidx.lifecycle.Observer;

import app.databinding.FragmentBillingBinding;

public final class TimerObserverTwo implements Observer<Long> {
  public TimerObserverTwo(BillingPage this$0) {
    this.owner = this$0;
  }
  
  public final void onChanged(Long it) {
    // The tick value is ignored; only its arrival matters.
    if (owner.getViewModel().isTrialReady())
      ((FragmentBillingBinding) owner.getBinding()).recyclerView.scrollBy(1, 0);
  }

	public final BillingPage owner;
}
