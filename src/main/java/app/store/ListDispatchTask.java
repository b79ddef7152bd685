/*
 * Runnable that passes its captured list to the handler's callback saveAll on whichever thread
 * runs it.
 */
package app.store;

import java.util.List;

public final class ListDispatchTask implements Runnable {
    public final EvictionTask handler;
    public final List items;

    public ListDispatchTask(EvictionTask handler, List items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public final void run() {
        this.handler.callback.saveAll(this.items);
    }
}
