package app.billing;

public final class ResendErrorConsumer<T> implements n.a.q.b {
    /**
     * Stateless, so one shared INSTANCE serves every subscription.
     */
    public static final ResendErrorConsumer INSTANCE = new ResendErrorConsumer<>();

    @Override
    public void accept(Object o) {
        // Errors are ignored.
    }
}
