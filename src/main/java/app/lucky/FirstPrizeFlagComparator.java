/*
 * Orders coupon gifts by whether LuckyManager reports them as owned.
 */
package app.lucky;

import java.util.Comparator;

import app.lucky.gift.CouponGift;
import app.lucky.gift.LuckyManager;

import kotlin.comparisons.ComparisonsKt;

// Gifts already owned come before the ones not yet owned
public final class FirstPrizeFlagComparator<T> implements Comparator<T> {

    @Override
    public final int compare(final T t, final T t2) {
        final CouponGift it = (CouponGift) t;
        final Boolean lhsNew = !LuckyManager.INSTANCE.hasGift(it);
        final CouponGift it2 = (CouponGift) t2;
        // For example, owned A and unowned B give compareValues(false, true) < 0, so A sorts
        // first; two owned or two unowned gifts compare as 0.
        return ComparisonsKt.compareValues(lhsNew, Boolean.valueOf(!LuckyManager.INSTANCE.hasGift(it2)));
    }
}
