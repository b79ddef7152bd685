package app.billing;

/**
 * Only the result resumes the continuation; the purchase token is ignored.
 */
public final class ConsumeListener implements i.c.a.a.i_2 {
    public final r.w.d continuation;

    public ConsumeListener(r.w.d continuation) {
        this.continuation = continuation;
    }

    public final void a(i.c.a.a.g it, String token) {
        r.w.d receiver = this.continuation;
        receiver.resumeWith(it);
    }
}
