/*
 * Stops the new-style billing page's countdown on a press and restarts it on release, while
 * watching the list's touches.
 */
package app.billing2;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class BillingTouchListener implements RecyclerView.OnItemTouchListener {
	public
  final BillingNewStylePage owner;
	
	public BillingTouchListener(BillingNewStylePage owner) {
    this.owner = owner;
  }
	
  /**
   * Nothing to handle, because interception always returns false.
   */
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

  /**
   * Only the exact action code is matched, so pointer-indexed actions change nothing.
   */
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.owner.getViewModel().stopCountdown();
        break;
      case MotionEvent.ACTION_UP:
      // Cancel and outside also count as release, so the release follows a press in these cases too.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        this.owner.getViewModel().startCountdown();
        break;
    }
    // False keeps scrolling and child clicks working as normal.
    return false;
  }
}
