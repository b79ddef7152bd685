package app.billing;

import java.util.List;

/**
 * Resumes with the purchase list only; the billingResult is dropped, so a failure gives no error
 * code.
 */
public final class PurchaseHistoryListener implements i.c.a.a.o_2 {
    public final r.w.d continuation;

    public PurchaseHistoryListener(r.w.d continuation) {
        this.continuation = continuation;
    }

    public final void a(i.c.a.a.g billingResult, List<i.c.a.a.m_2> list) {
        r.w.d receiver = this.continuation;
        receiver.resumeWith(list);
    }
}
