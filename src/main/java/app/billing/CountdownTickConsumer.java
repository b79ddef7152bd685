package app.billing;

/**
 * Passes each emitted Long unchanged to getCountdown() of the owner's outer instance.
 */
public final class CountdownTickConsumer<T> implements n.a.q.b {
    public final CountdownTask owner;

    public CountdownTickConsumer(CountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        Long it = (Long) o;
        this.owner.this$0.getCountdown().b(it);
    }
}
