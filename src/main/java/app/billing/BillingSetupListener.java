package app.billing;

import r.z.c.t_2;

/**
 * callbackFlag is shared with the caller. Once its a is true, later setup results are dropped.
 */
public final class BillingSetupListener implements i.c.a.a.e {
    public final t_2 callbackFlag;
    public final r.w.d continuation;

    public BillingSetupListener(t_2 callbackFlag, r.w.d continuation) {
        this.callbackFlag = callbackFlag;
        this.continuation = continuation;
    }

    public void a() {
        // Disconnection is not handled here.
    }

    public void a(i.c.a.a.g billingResult) {
        // Resume only once, even if setup finishes again.
        if (!this.callbackFlag.a) {
            this.callbackFlag.a = true;
            r.w.d receiver = this.continuation;
            receiver.resumeWith(billingResult);
        }
    }
}
