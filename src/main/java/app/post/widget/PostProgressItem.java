/*
 * FlexibleAdapter item that binds one row of a star-rating breakdown through
 * ItemPostProgressBinding. The row's star number comes from its adapter position, not from
 * itemData. itemData supplies the bar fill, the percentage text, which row gets the yellow star,
 * and whether the dark style applies.
 */
package app.post.widget;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import android.graphics.Color;
import android.os.Build;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemPostProgressBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PostProgressItem extends DataBindingItem {
    public final ItemPostProgressData itemData;

    public PostProgressItem(ItemPostProgressData itemPostProgressData) {
        Intrinsics.checkNotNullParameter(itemPostProgressData, "itemPostProgressData");
        this.itemData = itemPostProgressData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_post_progress;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The adapter must create BindingViewHolder instances; any other holder type fails this
        // cast.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        // rows are listed from five stars down to one
        int star = 5 - position;
        // The tvDesc view shows the star number, not a description.
        TextView textView = ((ItemPostProgressBinding) bindingViewHolder.binding).tvDesc;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.dataBinding.tvCount");
        textView.setText(String.valueOf(star));
        // On API 24 and later the two-argument setProgress animates the change; older versions set
        // the value instantly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((ItemPostProgressBinding) bindingViewHolder.binding).seekBarItem.setProgress((int) this.itemData.getProgress(), true);
        } else {
            SeekBar seekBar = ((ItemPostProgressBinding) bindingViewHolder.binding).seekBarItem;
            Intrinsics.checkNotNullExpressionValue(seekBar, "holder.dataBinding.progress");
            // The float progress is truncated, not rounded: 72.9 becomes 72.
            seekBar.setProgress((int) this.itemData.getProgress());
        }
        // Only the row whose star equals the user's vote gets the yellow icon, so at most one row
        // is highlighted per vote.
        if (star == this.itemData.voteStar) {
            ((ItemPostProgressBinding) bindingViewHolder.binding).ivDesc.setImageResource(R.drawable.ic_star_yellow);
        } else {
            ((ItemPostProgressBinding) bindingViewHolder.binding).ivDesc.setImageResource(R.drawable.ic_star_gray);
        }
        // Dark style turns the star label a semi-transparent near-black and swaps the bar
        // drawable; when the flag is false this code does not change either one.
        if (this.itemData.isBlackStyle) {
            ((ItemPostProgressBinding) bindingViewHolder.binding).tvDesc.setTextColor(Color.parseColor("#80141414"));
            SeekBar seekBar = ((ItemPostProgressBinding) bindingViewHolder.binding).seekBarItem;
            Intrinsics.checkNotNullExpressionValue(seekBar, "it");
            seekBar.setProgressDrawable(seekBar.getContext().getDrawable(R.drawable.bg_post_progress_bar_black));
        }
        SeekBar seekBar = ((ItemPostProgressBinding) bindingViewHolder.binding).seekBarItem;
        Intrinsics.checkNotNullExpressionValue(seekBar, "holder.dataBinding.progress");
        // The bar is disabled so it only displays the value and cannot be dragged.
        seekBar.setEnabled(false);
        TextView percentText = ((ItemPostProgressBinding) bindingViewHolder.binding).tvValue;
        Intrinsics.checkNotNullExpressionValue(percentText, "holder.dataBinding.tvPercent");
        // The percentage is also truncated: 33.6 shows as "33%".
        percentText.setText(String.valueOf((int) this.itemData.percent) + "%");
    }
}
