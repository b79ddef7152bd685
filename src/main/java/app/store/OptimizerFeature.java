/*
 * Base for features that can also report whether the sml option is on.
 */
package app.store;

public abstract class OptimizerFeature extends ComponentHolder {
    public abstract boolean isSmlEnabled();
}
