/*
 * Runnable that hands one prepared tracking event to its dispatcher's target component when it
 * runs.
 */
package app.store;

public final class LogEventTask implements Runnable {
    public final EventDispatcher owner;
    public final TrackingEvent event;

    public LogEventTask(EventDispatcher owner, TrackingEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        TrackingEvent event = this.event;
        Double ratio = event.ratio;
        if (ratio != null) {
            Object[] args = {event.userId, ratio};
        } else {
            (new Object[1])[0] = event.userId;
        }

        // The event is sent whether or not it carries a ratio.
        this.owner.target.send(this.event);
    }
}
