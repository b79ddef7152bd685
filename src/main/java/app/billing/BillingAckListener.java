/*
 * Bridges the Play Billing acknowledge callback into a Kotlin coroutine by resuming the stored
 * continuation with the BillingResult the client reports.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import kotlin.coroutines.Continuation;

public final class BillingAckListener implements AcknowledgePurchaseResponseListener {
    public final Continuation continuation;

    public BillingAckListener(Continuation continuation) {
        this.continuation = continuation;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        Continuation receiver = this.continuation;
        // The BillingResult itself is the resume value, so the awaiting code receives it as a
        // normal result and checks the response code there.
        receiver.resumeWith(it);
    }
}
