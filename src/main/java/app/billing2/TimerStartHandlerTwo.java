/*
 * Ends a BillingPage step, but not sooner than one second after startTime: it shows the mask,
 * clears purchasing and reports time since the page started. Early calls post a
 * DelayedTimerTaskTwo for the rest of the second.
 */
package app.billing2;

import app.databinding.FragmentBillingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimerStartHandlerTwo extends Lambda implements Function1 {
  public TimerStartHandlerTwo(BillingPage this$0, long startTime) {
    super(1);
    this.owner = this$0;
    this.startTime = startTime;
  }
  
  public final Object invoke(Object baseLong) {
    // The flag is unboxed but not used; null throws.
    boolean isDone = (Boolean)baseLong;
    long curTime = System.currentTimeMillis();
    long DELAYED_TIME = 1000L;
    long elapsed = curTime - this.startTime;
    long time = curTime - this.owner.pageStartTime;
    // For example, 250 ms elapsed posts the task after 750 ms.
    if (elapsed < DELAYED_TIME) {
      ((FragmentBillingBinding) this.owner.getBinding()).divider.postDelayed(new DelayedTimerTaskTwo(this, time, elapsed), DELAYED_TIME - elapsed);
    } else {
      this.owner.setMaskVisible(true);
      this.owner.isPurchasing = false;
      // Only a page start time of exactly 0 reports 0.
      if (this.owner.pageStartTime <= 0L || time <= 0L) {
        if (this.owner.pageStartTime == 0L) {
          this.owner.reportLoadingTime(0L);
        }
      } else {
        this.owner.reportLoadingTime(time);
      }
    }
    return Unit.INSTANCE;
  }
	
	public final BillingPage owner;
	public final long startTime;
}
