package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/**
 * callbackFlag is shared with the caller. Once its element is true, later setup results are dropped.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final Ref.BooleanRef callbackFlag;
    public final Continuation continuation;

    public BillingSetupListener(Ref.BooleanRef callbackFlag, Continuation continuation) {
        this.callbackFlag = callbackFlag;
        this.continuation = continuation;
    }

    public void onBillingServiceDisconnected() {
        // Disconnection is not handled here.
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        // Resume only once, even if setup finishes again.
        if (!this.callbackFlag.element) {
            this.callbackFlag.element = true;
            Continuation receiver = this.continuation;
            receiver.resumeWith(billingResult);
        }
    }
}
