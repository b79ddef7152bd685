/*
 * Bridges the consume callback into a coroutine by resuming the stored continuation with the
 * BillingResult; the purchase token the callback also passes is ignored.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import kotlin.coroutines.Continuation;

public final class ConsumeListener implements ConsumeResponseListener {
    public final Continuation continuation;

    public ConsumeListener(Continuation continuation) {
        this.continuation = continuation;
    }

    public final void onConsumeResponse(BillingResult it, String token) {
        Continuation receiver = this.continuation;
        receiver.resumeWith(it);
    }
}
