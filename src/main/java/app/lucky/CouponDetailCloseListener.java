/*
 * A click handler that closes the coupon detail panel of the prizes screen by hiding its layout.
 */
package app.lucky;

import android.view.View;
import android.view.ViewGroup;

import com.elmerio.photoeditor.lucky.LuckyPrizesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CouponDetailCloseListener implements View.OnClickListener {
    public final LuckyPrizesActivity activity;

    public CouponDetailCloseListener(final LuckyPrizesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        final ViewGroup layout_coupons_detail = this.activity.getBinding().layoutCouponsDetail;
        Intrinsics.checkNotNullExpressionValue(layout_coupons_detail, "mBinding.layoutCouponsDetail");
        // GONE rather than INVISIBLE, so the panel takes no layout space while closed.
        layout_coupons_detail.setVisibility(View.GONE);
    }
}
