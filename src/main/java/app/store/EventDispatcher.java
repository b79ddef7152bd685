/*
 * Builds a tracking event from a type and an optional ratio, then posts a LogEventTask to the
 * serial executor. The target receives the event when that task runs, not inside send.
 */
package app.store;

public final class EventDispatcher implements SessionHandle {
    public final EventComponent target;

    public EventDispatcher(EventComponent target, Logger config) {
        this.target = target;
    }

    public void send(String type, Double value) {
        TrackingEvent.Builder builder = TrackingEvent.factory.newBuilder(type);
        builder.ratio = value;
        TrackingEvent event = builder.build();
        AppExecutors.instance.postToSerial(new LogEventTask(this, event));
    }
}
