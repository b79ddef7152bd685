/*
 * Bridges the purchase history callback into a coroutine by resuming the stored continuation with
 * the list of history records.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import kotlin.coroutines.Continuation;

public final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final Continuation continuation;

    public PurchaseHistoryListener(Continuation continuation) {
        this.continuation = continuation;
    }

    public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        Continuation receiver = this.continuation;
        // Only the record list is passed on; the BillingResult, and with it the response code,
        // does not reach the resumed caller.
        receiver.resumeWith(list);
    }
}
