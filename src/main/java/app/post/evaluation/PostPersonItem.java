/*
 * Binds one PostPersonDataItem to a grid row in a FlexibleAdapter list. Every bind hands the data
 * item, the click listener and the position to the layout's binding variables. It then sets the
 * percent, votes and category texts, shows or hides the offending views, and updates the progress
 * bar. Only full binds load the photo with Glide. isBigger chooses which image view receives it.
 */
package app.post.evaluation;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PostItemBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PostPersonItem extends DataBindingItem {


    public final PostPersonDataItem dataItem;
    public final PostPersonClickListener onClickPostPersonListener;


    @Override
    public int getLayoutRes() {
        return R.layout.item_post_person;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        BindingViewHolder holder = (BindingViewHolder)viewHolder;
        ((PostItemBinding)holder.binding).setViewModel(this.dataItem);
        ((PostItemBinding)holder.binding).setPostInfo(this.onClickPostPersonListener);
        ((PostItemBinding)holder.binding).setLikeCount(position);
        // Only a full bind reloads the image
        boolean isFullBind = payloads == null || payloads.isEmpty();
        // Payload updates skip the photo load, so partial refreshes do not reload the image.
        if (isFullBind) {
            // Big items load into avatar and the others into moreIcon. Which view is visible
            // depends on the layout.
            if (dataItem.isBigger() ) {
                com.bumptech.glide.Glide.with(holder.itemView).load(dataItem.data.getTest_url()).into(((PostItemBinding)holder.binding).avatar);
            } else {
                com.bumptech.glide.Glide.with(holder.itemView).load(dataItem.data.getTest_url()).into(((PostItemBinding)holder.binding).moreIcon);
            }
        }

        TextView text = ((PostItemBinding)holder.binding).likeText;
        Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvPercent");
        text.setText(String.valueOf(this.dataItem.data.getTotalPercent()));
        text = ((PostItemBinding)holder.binding).commentText;
        Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvVotes");
        text.setText(this.dataItem.data.getShowTotalVotes());
        // The offending text, icon and mask are shown together or hidden together. Both branches
        // set all three views because holders are recycled.
        if (dataItem.isOffending()) {
            text = ((PostItemBinding)holder.binding).timeText;
            Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvOffending");
            text.setVisibility(View.VISIBLE);
            ImageView postNoIcon = ((PostItemBinding)holder.binding).likeIcon;
            Intrinsics.checkNotNullExpressionValue(postNoIcon, "holder.dataBinding.ivPostNo");
            postNoIcon.setVisibility(View.VISIBLE);
            View mask = ((PostItemBinding)holder.binding).divider;
            Intrinsics.checkNotNullExpressionValue(mask, "holder.dataBinding.viewMask");
            mask.setVisibility(View.VISIBLE);
        } else {
            text = ((PostItemBinding)holder.binding).timeText;
            Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvOffending");
            text.setVisibility(View.GONE);
            ImageView postNoIcon = ((PostItemBinding)holder.binding).likeIcon;
            Intrinsics.checkNotNullExpressionValue(postNoIcon, "holder.dataBinding.ivPostNo");
            postNoIcon.setVisibility(View.GONE);
            View mask = ((PostItemBinding)holder.binding).divider;
            Intrinsics.checkNotNullExpressionValue(mask, "holder.dataBinding.viewMask");
            mask.setVisibility(View.GONE);
        }

        TextView categoryText = ((PostItemBinding)holder.binding).nameText;
        Intrinsics.checkNotNullExpressionValue(categoryText, "holder.dataBinding.tvCategory");
        // A category of "dating" is shown as "# dating".
        categoryText.setText("# " + this.dataItem.data.getCategory());
        ((PostItemBinding)holder.binding).progressView.updateProgress(this.dataItem.data, true);
    }

    public PostPersonItem(PostPersonDataItem dataItem, PostPersonClickListener onClickPostPersonListener) {
        super();
        Intrinsics.checkNotNullParameter(dataItem, "dataItem");
        Intrinsics.checkNotNullParameter(onClickPostPersonListener, "onClickPostPersonListener");
        this.dataItem = dataItem;
        this.onClickPostPersonListener = onClickPostPersonListener;
    }
}
