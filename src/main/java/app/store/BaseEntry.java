/*
 * Abstract ComponentHolder subtype that declares no members of its own.
 */
package app.store;

public abstract class BaseEntry extends ComponentHolder {
}
