/*
 * A click handler for a coupon's detail panel: when the coupon has a preview URL, it opens that
 * URL in the web view screen and then hides the panel.
 */
package app.lucky;

import android.view.View;
import android.view.ViewGroup;

import com.elmerio.photoeditor.lucky.LuckyPrizesActivity;
import com.elmerio.photoeditor.ui.web.WebViewActivity;

import app.lucky.gift.CouponGift;

import kotlin.jvm.internal.Intrinsics;

public final class CouponDetailLinkListener implements View.OnClickListener {
    public final LuckyPrizesActivity activity;
    public final CouponGift prize;

    public CouponDetailLinkListener(final LuckyPrizesActivity activity, final CouponGift prize) {
        this.activity = activity;
        this.prize = prize;
    }

    @Override
    public final void onClick(final View it) {
        final String url = this.prize.previewUrl;
        // With no preview URL, the click does nothing and the panel stays open.
        if (url != null) {
            // Mask 4 leaves the third launch argument at its default
            WebViewActivity.Launcher.launch(this.activity, url, false);
            final ViewGroup layout_coupons_detail = this.activity.getBinding().layoutCouponsDetail;
            Intrinsics.checkNotNullExpressionValue(layout_coupons_detail, "mBinding.layoutCouponsDetail");
            // Hidden right after the launch, so the prizes screen behind the web page no longer
            // shows the panel.
            layout_coupons_detail.setVisibility(View.GONE);
        }
    }
}
