/*
 * Component contract for recording behaviour records and clearing them by flag.
 */
package app.store;

public abstract class BehaviourTracker extends ComponentHolder {
    public abstract void track(AdRecord behaviour);

    public abstract void setTracking(boolean enabled);
}
