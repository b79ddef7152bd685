/*
 * Binds one cosmetics prize into its list row: the image from the data's resource id, the
 * description, the cost with a dollar sign in struck-through text, and the claimed count out of 9
 * as both text and progress. It asks LuckyManager whether the gift is owned and how many were
 * claimed under its name; those answers set the image's enabled state and opacity.
 */
package app.lucky.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutLuckyCosmeticsBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.lucky.gift.LuckyManager;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class CosmeticsItem extends DataBindingItem {

  public final CosmeticsData item;

  public CosmeticsItem(CosmeticsData data) {
    Intrinsics.checkNotNullParameter(data, "data");
    this.item = data;
  }

  @Override public int getLayoutRes() {
    return R.layout.layout_lucky_cosmetics;
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    BindingViewHolder<LayoutLuckyCosmeticsBinding> holder =
        (BindingViewHolder<LayoutLuckyCosmeticsBinding>) viewHolder;
    LayoutLuckyCosmeticsBinding dataBinding;
    if (holder != null) {
      dataBinding = holder.binding;
    } else {
      dataBinding = null;
    }

    // Fails at once if the holder or its binding is missing, rather than later on a field access.
    Intrinsics.checkNotNull(dataBinding);
    ImageView ivPic = dataBinding.loadMsgImg;
    ivPic.setImageResource(item.resId);
    TextView tvBose = dataBinding.progressPercentTv;
    Intrinsics.checkNotNullExpressionValue(tvBose, "dataBinding.tvBose");
    tvBose.setText(item.getContent());
    TextView tvCost = dataBinding.tvDownload;
    Intrinsics.checkNotNullExpressionValue(tvCost, "dataBinding.tvCost");
    StringBuilder costText = new StringBuilder();
    costText.append(item.cost).append("$");
    tvCost.setText(costText.toString());
    // setFlags replaces all paint flags with these two, so strike-through and anti-aliasing are on
    // and any other flags are cleared.
    dataBinding.tvDownload.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    boolean hasGift = LuckyManager.INSTANCE.hasGift(item);
    ImageView ivPic2 = dataBinding.loadMsgImg;
    Intrinsics.checkNotNullExpressionValue(ivPic2, "dataBinding.ivPic");
    ivPic2.setEnabled(hasGift);
    int claimedCount = LuckyManager.INSTANCE.countClaimed(item.name);
    TextView tvCount = dataBinding.tvState;
    Intrinsics.checkNotNullExpressionValue(tvCount, "dataBinding.tvPercent");
    // With 4 claimed this shows 4/9, and the progress bar gets the same 4.
    tvCount.setText(claimedCount + "/9");
    ProgressBar progress = dataBinding.packProgress;
    Intrinsics.checkNotNullExpressionValue(progress, "dataBinding.progress");
    progress.setProgress(claimedCount);
    ImageView ivPic3 = dataBinding.loadMsgImg;
    Intrinsics.checkNotNullExpressionValue(ivPic3, "dataBinding.ivPic");
    // No claims dims the image to 60% opacity; one or more shows it fully.
    float alpha = claimedCount > 0 ? 1.0f : 0.6f;
    ivPic3.setAlpha(alpha);
  }
}
