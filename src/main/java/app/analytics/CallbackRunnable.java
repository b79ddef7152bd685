/*
 * Runnable that removes a given batch of events through EventStore.deleteEvents and then invokes
 * the callback with true. The callback runs only if deleteEvents returns without throwing, so an
 * exception there means the callback is never called.
 */
package app.analytics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackRunnable implements Runnable {
    public final List<EventInfo> events;
    public final Function1<Boolean, Unit> callback;

    public CallbackRunnable(List<EventInfo> events, Function1<Boolean, Unit> callback) {
        this.events = events;
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventStore.INSTANCE.deleteEvents(this.events);
        this.callback.invoke(true);
    }
}
