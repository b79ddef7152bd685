/*
 * Holds a BillingSuccessDialog under the BillingMarker type.
 */
package app.billing2;

public final class BillingItemHolder implements BillingMarker {
  public final BillingSuccessDialog content;
  
  public BillingItemHolder(BillingSuccessDialog dialog) {
    this.content = dialog;
  }
}
