/*
 * Lookup tables from PurchaseResult ordinals to small case numbers used to branch on a result.
 */
package app.billing2;

import app.billing.BillingRepository;

public final class BillingResultSwitchMapA {
  public static final int[] $EnumSwitchMapping$0;
  public static final int[] $EnumSwitchMapping$1;

  static {
    // Sized to the enum so each ordinal has a slot; slots not set stay 0, which matches no case.
    int[] mapping = new int[BillingRepository.PurchaseResult.values().length];
    $EnumSwitchMapping$0 = mapping;
    mapping[BillingRepository.PurchaseResult.SUCCESS.ordinal()] = 1;
    mapping[BillingRepository.PurchaseResult.INTERNAL_ERROR.ordinal()] = 2;
    // The second table also covers USER_ERROR, unlike the first.
    int[] secondMapping = new int[BillingRepository.PurchaseResult.values().length];
    $EnumSwitchMapping$1 = secondMapping;
    secondMapping[BillingRepository.PurchaseResult.USER_ERROR.ordinal()] = 1;
    secondMapping[BillingRepository.PurchaseResult.INTERNAL_ERROR.ordinal()] = 2;
    secondMapping[BillingRepository.PurchaseResult.SUCCESS.ordinal()] = 3;
  }
}
