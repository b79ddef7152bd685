package app.billing2;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BillingPageTouchListener implements RecyclerView.OnItemTouchListener {
  
  public BillingPageTouchListener(BillingPage this$0) {
    this.owner = this$0;
  }
  
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    Intrinsics.checkParameterIsNotNull(rv, "rv");
    Intrinsics.checkParameterIsNotNull(e, "e");
  }
  
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
  
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    Intrinsics.checkParameterIsNotNull(rv, "rv");
    Intrinsics.checkParameterIsNotNull(e, "e");
    // Raw codes: 0 down, 1 up, 3 cancel, 4 outside. Secondary-pointer actions carry index bits and
    // fall to default.
    switch (e.getAction()) {
      case 0:
		    owner.getViewModel().stopCountdown();
		    break;
      case 1:
      case 3:
      case 4:
      	owner.getViewModel().startCountdown();
		    break;
      default:
        break;
    }
    // Always false, so the list keeps receiving and handling the gesture.
    return false;
  }
	
	public final BillingPage owner;
}
