/*
 * Shows one effect gift in a list row: Glide loads its preview image with rounded corners and a
 * bundled placeholder, and the image is dimmed unless the gift collection says it can be unlocked.
 * createViewHolder builds the binding holder that bindViewHolder casts back.
 */
package app.lucky.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.LayoutLuckyEffectsBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.lucky.gift.EffectGift;
import app.lucky.gift.GiftCollection;
import app.lucky.gift.LuckyManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class EffectItem extends DataBindingItem {

  public final EffectGift data;

  public EffectItem(EffectGift data) {
    super();
    Intrinsics.checkNotNullParameter(data, "data");
    this.data = data;
  }

  @Override public int getLayoutRes() {
    return R.layout.layout_lucky_effects;
  }

  @Override public BindingViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    Intrinsics.checkNotNull(view);
    Intrinsics.checkNotNull(adapter);
    BindingViewHolder<LayoutLuckyEffectsBinding> holder =
        new BindingViewHolder<LayoutLuckyEffectsBinding>(view, adapter, false, 4);
    return holder;
  }

  @Override public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    BindingViewHolder<LayoutLuckyEffectsBinding> holder =
        (BindingViewHolder<LayoutLuckyEffectsBinding>) viewHolder;
    LayoutLuckyEffectsBinding dataBinding;
    if (holder != null) {
      dataBinding = holder.binding;
    } else {
      dataBinding = null;
    }

    Intrinsics.checkNotNull(dataBinding);
    RequestBuilder placeHolder = Glide.with(dataBinding.getRoot())
        .load(data.getPreviewUrl()).transform(new RoundedCorners(ScreenUtils.dpToPx(8.0f)));
    ((RequestBuilder) placeHolder.placeholder(R.drawable.ic_palace_effects)).into(dataBinding.imageView);
    GiftCollection handler = LuckyManager.INSTANCE.getHandler();
    // With no collection handler the gift counts as locked, so the image is shown at half opacity.
    boolean canUnlock = handler != null ? handler.canUnlock(data) : false;
    ImageView ivPic = dataBinding.imageView;
    Intrinsics.checkNotNullExpressionValue(ivPic, "dataBinding.ivPic");
    // Alpha is reset on every bind so a recycled row does not keep another gift's opacity.
    float alpha = canUnlock ? 1.0F: 0.5F;
    ivPic.setAlpha(alpha);
  }
}
