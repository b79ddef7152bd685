/*
 * Abstract named operation whose subclasses supply paired execute and rollback steps.
 */
package app.store;

public abstract class Action {

    public final String label;

    public Action(String label) {
        this.label = label;
    }

    public abstract void execute();

    public abstract void rollback();
}
