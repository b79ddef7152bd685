/*
 * Abstract ComponentHolder subtype whose subclasses handle a message carrying a Tier.
 */
package app.store;

public abstract class BaseListener extends ComponentHolder {

    public abstract void onMessage(Tier tier);
}
