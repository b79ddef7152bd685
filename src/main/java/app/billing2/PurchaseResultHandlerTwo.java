/*
 * Turns a PurchaseResult into the BillingPage's reaction: callback, success dialog and log, or
 * failure toast.
 */
package app.billing2;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.billing.BillingRepository;

import photoeditor.collage.maker.photo.editor.R;

public final class PurchaseResultHandlerTwo extends Lambda<Unit> implements Function1<Object, Unit> {
  
  public PurchaseResultHandlerTwo(BillingPage this$0, Function1 onResult, String surface) {
    super(1);
    this.this$0 = this$0;
    this.onResult = onResult;
    this.successMessage = surface;
  }
  
  /**
   * The result must be a non-null PurchaseResult, or the cast or check throws.
   */
  public final Unit invoke(Object result) {
    BillingRepository.PurchaseResult it = (BillingRepository.PurchaseResult) result;
    Intrinsics.checkParameterIsNotNull(it, "it");
    // onResult gets true only on SUCCESS, so the caller can rely on one callback for each result.
    switch (it) {
      case SUCCESS:
        this.onResult.invoke(true);
        this.this$0.showSuccessDialog(true);
        this.this$0.logJoinProSuccess(this.successMessage);
        break;
      case INTERNAL_ERROR:
        this.onResult.invoke(false);
        // Only INTERNAL_ERROR gets a toast; other failures are silent apart from the false
        // callback.
        Toast.makeText(this.this$0.getContext(), R.string.subscribe_purchase_failed, Toast.LENGTH_SHORT)
                .show();
        break;
      // For example USER_ERROR lands here.
      default:
        this.onResult.invoke(false);
        break;
    }
    return Unit.INSTANCE;
  }
  
  public final BillingPage this$0;
  public final Function1 onResult;
  public final String successMessage;
}
