/*
 * Builds two lookup tables indexed by PurchaseResult ordinal, each turning a constant into a small
 * branch number; any slot left unset keeps 0.
 */
package app.billing;

/**
 * Maps {@link BillingRepository.PurchaseResult} ordinals to the branch numbers of the switches over it.
 */
public final class BillingResultMapping {
    /**
     * Table 0 sets only SUCCESS to 1 and USER_ERROR to 2, so INTERNAL_ERROR reads 0 here.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[BillingRepository.PurchaseResult.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[BillingRepository.PurchaseResult.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[BillingRepository.PurchaseResult.USER_ERROR.ordinal()] = 2;
        // Table 1 numbers all three constants: USER_ERROR 1, INTERNAL_ERROR 2, SUCCESS 3.
        $EnumSwitchMapping$1 = new int[BillingRepository.PurchaseResult.values().length];
        $EnumSwitchMapping$1[BillingRepository.PurchaseResult.USER_ERROR.ordinal()] = 1;
        $EnumSwitchMapping$1[BillingRepository.PurchaseResult.INTERNAL_ERROR.ordinal()] = 2;
        $EnumSwitchMapping$1[BillingRepository.PurchaseResult.SUCCESS.ordinal()] = 3;
    }
}
