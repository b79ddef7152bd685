/*
 * Delayed finish for BillingFeatureFragment: shows the mask, clears the join-pending flag and
 * reports the loading time plus the wait.
 */
package app.billing2;

public final class ViewAnimationTask implements Runnable {
  public final BillingFeatureFragment.ViewModelStoreProvider owner;
  public final long startTime;
  public final long elapsed;

  public ViewAnimationTask(BillingFeatureFragment.ViewModelStoreProvider owner, long startTime, long elapsed) {
    this.owner = owner;
    this.startTime = startTime;
    this.elapsed = elapsed;
  }
  
  public final void run() {
    BillingFeatureFragment.applyMaskVisible(this.owner.fragment, true);
    this.owner.fragment.isJoinPending = false;
    // A resume time of 0 reports 0; other non-positive cases report nothing.
    if (this.owner.fragment.resumeTimeMillis <= 0L || this.startTime <= 0L) {
      if (this.owner.fragment.resumeTimeMillis == 0L) {
        this.owner.fragment.reportLoadingTime(0L);
      }
      return;
    }
    // For example startTime 2000 and elapsed 300 report 2700.
    this.owner.fragment.reportLoadingTime(this.startTime + 1000L - this.elapsed);
  }
}
