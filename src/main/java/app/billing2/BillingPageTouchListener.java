/*
 * Pauses the billing page's view-model countdown while a finger is down on the RecyclerView and
 * restarts it on release.
 */
package app.billing2;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BillingPageTouchListener implements RecyclerView.OnItemTouchListener {
  
  public BillingPageTouchListener(BillingPage owner) {
    this.owner = owner;
  }
  
  /**
   * The only work is the Kotlin null checks, since this listener never claims the gesture.
   */
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    Intrinsics.checkParameterIsNotNull(rv, "rv");
    Intrinsics.checkParameterIsNotNull(e, "e");
  }
  
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
  
  /**
   * Watches touches without taking them, so the list still scrolls and its children still get
   * clicks.
   */
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    Intrinsics.checkParameterIsNotNull(rv, "rv");
    Intrinsics.checkParameterIsNotNull(e, "e");
    // Secondary-pointer actions carry index bits and fall to default.
    switch (e.getAction()) {
      // A press stops the countdown so auto-scrolling does not move the list under the finger.
      case MotionEvent.ACTION_DOWN:
		    owner.getViewModel().stopCountdown();
		    break;
      case MotionEvent.ACTION_UP:
      // Cancel and outside are treated like a lift, so the countdown restarts even when the
      // gesture is taken away.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
      	owner.getViewModel().startCountdown();
		    break;
      default:
        break;
    }
    // Returning false leaves every event to the RecyclerView.
    return false;
  }
	
	public final BillingPage owner;
}
