package app.billing;

import java.util.List;

/**
 * Holds the state kept between suspension points of verifyAndAcknowledgePurchases.
 */
@r.w.k.a.e(c = "com.elmerio.photoeditor.billing.BillingClientHelperKt", f = "BillingClientHelper.kt", l = {71, 77, 80}, m = "verifyAndAcknowledgePurchases")
public final class VerifyAndAcknowledgeContinuation extends r.w.k.a.c {
    public Object result;
    public int label;
    public Object client;
    public Object purchases;
    public Object purchase;
    public Object acknowledgedPurchases;

    public VerifyAndAcknowledgeContinuation(r.w.d completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption. The null arguments are passed because this
        // object supplies the state.
        this.label |= Integer.MIN_VALUE;
        return i.f.d.q.e.a((i.c.a.a.c) null, (List) null, (r.w.d) this);
    }
}
