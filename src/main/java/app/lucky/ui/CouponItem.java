/*
 * Shows one coupon gift in a list row: Glide loads the coupon's icon from the server with a
 * bundled placeholder while it loads, and the image is dimmed when LuckyManager reports the gift
 * is not owned.
 */
package app.lucky.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutLuckyCouponsBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.lucky.gift.CouponGift;
import app.lucky.gift.LuckyManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class CouponItem extends DataBindingItem {

  public final CouponGift data;

  public CouponItem(CouponGift data) {
    super();
    Intrinsics.checkNotNullParameter(data, "data");
    this.data = data;
  }

  @Override public int getLayoutRes() {
    return R.layout.layout_lucky_coupons;
  }

  @Override public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    BindingViewHolder<LayoutLuckyCouponsBinding> holder = (BindingViewHolder<LayoutLuckyCouponsBinding>) viewHolder;
    LayoutLuckyCouponsBinding dataBinding;
    if (holder != null) {
      dataBinding = holder.binding;
    } else {
      dataBinding = null;
    }

    // A missing holder or binding stops here with an exception before any image request is made.
    Intrinsics.checkNotNull(dataBinding);
    RequestBuilder iconRes = Glide.with(dataBinding.getRoot())
        .load(data.getIconUrl()).placeholder(R.drawable.ic_palace_coupon);
    iconRes.into(dataBinding.imageView);
    boolean hasGift = LuckyManager.INSTANCE.hasGift(data);
    ImageView ivPic2 = dataBinding.imageView;
    Intrinsics.checkNotNullExpressionValue(ivPic2, "dataBinding.ivPic");
    // Owned coupons show at full opacity and others at half; alpha is set on every bind, so a
    // recycled row never keeps the previous row's state.
    float alpha = hasGift ? 1.0f : 0.5f;
    ivPic2.setAlpha(alpha);
  }
}
