/*
 * Component contract that accepts tracking events through send.
 */
package app.store;

public abstract class EventComponent extends ComponentHolder {
    public abstract void send(TrackingEvent event);
}
