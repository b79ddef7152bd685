package app.lucky.ui;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageOnlyBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.lucky.gift.CouponGift;
import app.lucky.gift.LuckyManager;

import i.d.a.RequestBuilder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.Intrinsics;

/**
 * List row for one coupon gift; its look depends on whether LuckyManager reports it as owned.
 */
public final class CouponItem extends DataBindingItem {

  public final CouponGift data;

  public CouponItem(CouponGift data) {
    super();
    Intrinsics.c(data, "data");
    this.data = data;
  }

  @Override public int a() {
    return R.layout.layout_lucky_coupons;
  }

  @Override public void a(m.a.b.b adapter, RecyclerView.c0 viewHolder, int position, List list) {
    BindingViewHolder<ImageOnlyBinding> holder = (BindingViewHolder<ImageOnlyBinding>) viewHolder;
    ImageOnlyBinding dataBinding;
    if (holder != null) {
      dataBinding = holder.dataBinding;
    } else {
      dataBinding = null;
    }

    Intrinsics.a(dataBinding);
    // The icon comes from giftName through getIconUrl, not from the iconUrl field.
    RequestBuilder iconRes = (RequestBuilder) i.c.c.a.a.a(dataBinding.getRoot(), "dataBinding.root")
        .a(data.getIconUrl()).b(R.drawable.ic_palace_coupon);
    iconRes.a(dataBinding.ivPic);
    boolean hasGift = LuckyManager.INSTANCE.hasGift(data);
    ImageView ivPic2 = dataBinding.ivPic;
    Intrinsics.b(ivPic2, "dataBinding.ivPic");
    // A coupon that is not owned is drawn at half opacity.
    float alpha = hasGift ? 1.0f : 0.5f;
    ivPic2.setAlpha(alpha);
  }
}
