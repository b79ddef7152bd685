package app.billing;

public final class CountdownErrorConsumer<T> implements n.a.q.b {
    /**
     * Stateless, so one shared INSTANCE serves every subscription.
     */
    public static final CountdownErrorConsumer INSTANCE = new CountdownErrorConsumer<>();

    @Override
    public void accept(Object o) {
        // Errors are ignored.
    }
}
