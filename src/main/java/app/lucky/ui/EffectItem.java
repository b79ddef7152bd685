package app.lucky.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.ConstraintImageBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.lucky.gift.EffectGift;
import app.lucky.gift.GiftCollection;
import app.lucky.gift.LuckyManager;

import i.d.a.RequestBuilder;
import i.d.a.t.o.b.u_2;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.Intrinsics;

/**
 * List row for one effect gift, dimmed when the collection cannot unlock it.
 */
public final class EffectItem extends DataBindingItem {

  public final EffectGift data;

  public EffectItem(EffectGift data) {
    super();
    Intrinsics.c(data, "data");
    this.data = data;
  }

  @Override public int a() {
    return R.layout.layout_lucky_effects;
  }

  @Override public BindingViewHolder a(View view, m.a.b.b adapter) {
    Intrinsics.a(view);
    Intrinsics.a(adapter);
    BindingViewHolder<ConstraintImageBinding> holder =
        new BindingViewHolder<ConstraintImageBinding>(view, adapter, false, 4);
    return holder;
  }

  @Override public void a(m.a.b.b adapter, RecyclerView.c0 viewHolder, int position, List list) {
    BindingViewHolder<ConstraintImageBinding> holder =
        (BindingViewHolder<ConstraintImageBinding>) viewHolder;
    ConstraintImageBinding dataBinding;
    if (holder != null) {
      dataBinding = holder.dataBinding;
    } else {
      dataBinding = null;
    }

    Intrinsics.a(dataBinding);
    // The preview URL is loaded into ivPic; 8 dp is converted to pixels for the current screen
    // before it is passed on.
    RequestBuilder placeHolder = (RequestBuilder) i.c.c.a.a.a(dataBinding.getRoot(), "dataBinding.root")
        .a(data.getPreviewUrl()).a(new u_2(ScreenUtils.dpToPx(8.0f)));
    ((RequestBuilder) placeHolder.b(R.drawable.ic_palace_effects)).a(dataBinding.ivPic);
    GiftCollection handler = LuckyManager.INSTANCE.getHandler();
    // With no collection handler the effect counts as locked and is dimmed.
    boolean canUnlock = handler != null ? handler.canUnlock(data) : false;
    ImageView ivPic = dataBinding.ivPic;
    Intrinsics.b(ivPic, "dataBinding.ivPic");
    // Half opacity when the effect cannot be unlocked.
    float alpha = canUnlock ? 1.0F: 0.5F;
    ivPic.setAlpha(alpha);
  }
}
