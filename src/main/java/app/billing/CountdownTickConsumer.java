/*
 * RxJava Consumer that writes each Long it receives into the owner view model's countdown holder
 * through setValue.
 */
package app.billing;

import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer<T> implements Consumer {
    public final BillingViewModel owner;

    public CountdownTickConsumer(BillingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        Long it = (Long) o;
        this.owner.getCountdown().setValue(it);
    }
}
