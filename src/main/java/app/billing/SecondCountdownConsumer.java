package app.billing;

/**
 * Passes each emitted Long unchanged to getSecondCountdown() of the owner's outer instance.
 */
public final class SecondCountdownConsumer<T> implements n.a.q.b {
    public final SecondCountdownTask owner;

    public SecondCountdownConsumer(SecondCountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        Long it = (Long) o;
        this.owner.this$0.getSecondCountdown().b(it);
    }
}
