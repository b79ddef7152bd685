/*
 * List row for one template in the three-to-four grid layout. A full bind loads the image and
 * makes the whole row a template tap target. It also draws the pro and reward badges and shows
 * badgeImage only for portrait templates, and it sets no name text. A payload bind carrying
 * "reward_video_flag" redraws just the badges and leaves the image alone. Equality is by identity,
 * so only the same instance counts as equal.
 */
package app.template.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.databinding.ItemTemplateThreeToFourBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import photoeditor.collage.maker.photo.editor.R;

public final class ThreeToFourTemplateItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem implements TemplateProvider {
    public final TemplateClickListener listener;
    public final TemplateInfo templateInfo;

    public ThreeToFourTemplateItem(TemplateInfo templateInfo, TemplateClickListener templateClickListener) {
        this.templateInfo = templateInfo;
        this.listener = templateClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_template_three_to_four;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    /**
     * A null or empty payload list means a full bind. The holder's binding must be
     * ItemTemplateThreeToFourBinding.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        // Null and empty lists both take this path, so a notifyItemChanged without a payload
        // reloads everything.
        if (list == null || list.isEmpty()) {
            RoundImageView roundImageView = ((ItemTemplateThreeToFourBinding) ((BindingViewHolder) holder).binding).imageView;
            TemplateImageBinder.loadTemplateImage(this.templateInfo, roundImageView);
            holder.itemView.setOnClickListener(new ThreeToFourItemClickListener(this));
            // Badges come first, then the portrait mark. badgeImage is GONE for non-portrait
            // templates, so a recycled holder drops any earlier portrait mark.
            bindRewardBadges((BindingViewHolder) holder);
            ((ItemTemplateThreeToFourBinding) ((BindingViewHolder) holder).binding).badgeImage.setVisibility(this.templateInfo.getPortrait() ? View.VISIBLE : View.GONE);
            return;
        }
        // Partial rebind: only the reward badges are refreshed.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // For example, payloads ["reward_video_flag", "other"] rebind the badges once and
            // ignore "other". Each duplicate of the flag triggers one more rebind.
            if (Objects.equals(iterator.next(), "reward_video_flag")) {
                bindRewardBadges((BindingViewHolder) holder);
            }
        }
    }

    @Override
    public void unbindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public TemplateInfo getTemplateInfo() {
        return this.templateInfo;
    }

    public final void bindRewardBadges(BindingViewHolder<ItemTemplateThreeToFourBinding> bindingViewHolder) {
        // text and iconImage fill the roles that ivPro and ivRewardVideo take in TemplateItem's
        // call to bindProBadge. The holder must carry ItemTemplateThreeToFourBinding.
        AppCompatTextView appCompatTextView = bindingViewHolder.binding.text;
        ImageView imageView = bindingViewHolder.binding.iconImage;
        TemplateImageBinder.bindProBadge(appCompatTextView, imageView, this.templateInfo);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
