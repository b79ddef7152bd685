/*
 * RxJava Consumer that writes each Long it receives into the owner view model's countdownSeconds
 * holder through setValue.
 */
package app.billing;

import io.reactivex.functions.Consumer;

public final class SecondCountdownConsumer<T> implements Consumer {
    public final BillingViewModel owner;

    public SecondCountdownConsumer(BillingViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        Long it = (Long) o;
        this.owner.getCountdownSeconds().setValue(it);
    }
}
