/*
 * Maps SUCCESS to 1 and INTERNAL_ERROR to 2; every other PurchaseResult ordinal stays 0.
 */
package app.billing2;

import app.billing.BillingRepository;

public final class BillingResultSwitchMapB {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[BillingRepository.PurchaseResult.values().length];
    $EnumSwitchMapping$0 = mapping;
    mapping[BillingRepository.PurchaseResult.SUCCESS.ordinal()] = 1;
    mapping[BillingRepository.PurchaseResult.INTERNAL_ERROR.ordinal()] = 2;
  }
}
