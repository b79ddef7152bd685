package app.billing;

/**
 * Resumes the stored continuation with the acknowledge result.
 */
public final class BillingAckListener implements i.c.a.a.b {
    public final r.w.d continuation;

    public BillingAckListener(r.w.d continuation) {
        this.continuation = continuation;
    }

    public final void a(i.c.a.a.g it) {
        r.w.d receiver = this.continuation;
        receiver.resumeWith(it);
    }
}
