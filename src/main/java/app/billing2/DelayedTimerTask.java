/*
 * Runs the postponed finish of TimerStartHandler: shows the mask, clears the waiting flag and logs
 * the loading time.
 */
package app.billing2;

public final class DelayedTimerTask implements Runnable {
  public final TimerStartHandler owner;
  public final long startTime;
  public final long elapsed;

  public DelayedTimerTask(TimerStartHandler owner, long startTime, long elapsed) {
    this.owner = owner;
    this.startTime = startTime;
    this.elapsed = elapsed;
  }
  
  public final void run() {
    this.owner.owner.setMaskVisible(true);
    this.owner.owner.isAwaitingReturn = false;
    // A resume time of 0 logs 0; a negative resume time or a non-positive time logs nothing.
    if (this.owner.owner.resumeTimeMillis <= 0L || this.startTime <= 0L) {
      if (this.owner.owner.resumeTimeMillis == 0L) {
        this.owner.owner.logLoadingTime(0L);
      }
      return;
    }
    // Adds the wait spent here, for example 2000 + 1000 - 300 = 2700.
    this.owner.owner.logLoadingTime(this.startTime + 1000L - this.elapsed);
  }
}
