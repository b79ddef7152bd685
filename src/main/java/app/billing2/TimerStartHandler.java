/*
 * Finishes a step on the new-style billing page, keeping the mask hidden for at least one second
 * after startTime. It measures time since the page's resume time, then either finishes now or
 * posts a DelayedTimerTask for the rest of the second.
 */
package app.billing2;

import app.databinding.FragmentNewStyleBillingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimerStartHandler extends Lambda implements Function1 {
  
  public TimerStartHandler(BillingNewStylePage owner, long startTime) {
    super(1);
	  this.owner = owner;
	  this.startTime = startTime;
  }
  
  public final Object invoke(Object value) {
    ((Boolean)value).booleanValue();
    long curTime = System.currentTimeMillis();
	  long DELAYED_TIME = 1000L;
    long elapsed = curTime - this.startTime;
    long time = curTime - this.owner.resumeTimeMillis;
    // For example, 300 ms elapsed posts the task after 700 ms.
    if (elapsed < DELAYED_TIME) {
      ((FragmentNewStyleBillingBinding) this.owner.getBinding()).overlay.postDelayed(new DelayedTimerTask(this, time, elapsed), DELAYED_TIME - elapsed);
    } else {
      this.owner.setMaskVisible(true);
      this.owner.isAwaitingReturn = false;
      // A resume time of 0 logs 0; other non-positive cases log nothing.
      if (this.owner.resumeTimeMillis <= 0L || time <= 0L) {
        if (this.owner.resumeTimeMillis == 0L) {
          this.owner.logLoadingTime(0L);
        }
      } else {
        this.owner.logLoadingTime(time);
      }
    }
    return Unit.INSTANCE;
  }
  
  public final BillingNewStylePage owner;
	public final long startTime;
}
