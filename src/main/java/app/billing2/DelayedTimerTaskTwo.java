/*
 * Postponed finish of TimerStartHandlerTwo: shows the mask, clears purchasing and reports the
 * loading time plus the wait.
 */
package app.billing2;

public final class DelayedTimerTaskTwo
  implements Runnable
{
  public DelayedTimerTaskTwo(TimerStartHandlerTwo owner, long startTime, long elapsed)
  {
    this.owner = owner;
    this.startTime = startTime;
    this.elapsed = elapsed;
  }
  
  public final void run()
  {
	  owner.owner.setMaskVisible(true);
	  owner.owner.isPurchasing = false;
	  // Only a page start time of exactly 0 reports 0; other non-positive cases report nothing.
	  if (owner.owner.pageStartTime <= 0L || startTime <= 0L)
    {
      if (owner.owner.pageStartTime == 0L) {
        owner.owner.reportLoadingTime(0L);
      }
    }
    else {
      // For example time 1500 and elapsed 400 report 2100.
      owner.owner.reportLoadingTime(startTime + 1000L - elapsed);
    }
  }
	
	public final TimerStartHandlerTwo owner;
	public final long startTime;
	public final long elapsed;
}
