/*
 * Empty marker type; BillingItemHolder implements it.
 */
package app.billing2;

public interface BillingMarker {}
