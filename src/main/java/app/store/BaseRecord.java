/*
 * Abstract ContextHolder subtype whose subclasses supply a CacheDetails descriptor.
 */
package app.store;

public abstract class BaseRecord extends ContextHolder {

    public abstract CacheDetails getDescriptor();
}
