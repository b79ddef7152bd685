/*
 * Abstract component contract that checks an event name alone, or against a topic.
 */
package app.store;

public abstract class KeyValidator extends ComponentHolder {
    public abstract boolean isValid(String eventName);

    public abstract boolean matches(String eventName, String topic);
}
