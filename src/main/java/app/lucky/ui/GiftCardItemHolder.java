package app.lucky.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base2.ResourceIds;
import app.lucky.gift.LuckyManager;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import photoeditor.collage.maker.photo.editor.R;

/**
 * Grid cell for one gift card prize: its icon and value, and how many of its nine pieces are
 * claimed.
 */
public final class GiftCardItemHolder extends AbstractFlexibleItem<FlexibleViewHolder> {
    public final GiftCardItem item;

    public GiftCardItemHolder(GiftCardItem item) {
        this.item = item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_lucky_gift_cards;
    }

    @Override
    public FlexibleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FlexibleViewHolder(view, adapter) {};
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
        View root = holder.itemView;
        int claimedCount = LuckyManager.INSTANCE.countClaimed(item.getName());
        ImageView icon = root.findViewById(ResourceIds.iv_pic);
        icon.setImageResource(item.getIconRes());
        icon.setAlpha(claimedCount > 0 ? 1.0f : 0.6f);
        ((TextView) root.findViewById(ResourceIds.tv_bose)).setText(item.getBrand());
        ((TextView) root.findViewById(ResourceIds.tv_percent)).setText(claimedCount + "/9");
        ((ProgressBar) root.findViewById(ResourceIds.progress)).setProgress(claimedCount);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GiftCardItemHolder && ((GiftCardItemHolder) o).item.equals(item);
    }
}
