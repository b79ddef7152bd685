/*
 * List row for one template in the standard grid layout. A full bind loads the image, fills the
 * name text, sends row taps to the listener's onTemplateClick, marks portrait templates and draws
 * the pro and reward badges. A payload bind with "reward_video_flag" redraws only the badges and
 * leaves the image and other views untouched. Equality is by identity.
 */
package app.template.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.databinding.ItemTemplateBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import photoeditor.collage.maker.photo.editor.R;

public final class TemplateItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem implements TemplateProvider {
    public final TemplateClickListener listener;
    public final TemplateInfo templateInfo;

    public TemplateItem(TemplateInfo templateInfo, TemplateClickListener templateClickListener) {
        this.templateInfo = templateInfo;
        this.listener = templateClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_template;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    /**
     * A null or empty payload list means a full bind. The holder's binding must be
     * ItemTemplateBinding.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        if (list == null || list.isEmpty()) {
            RoundImageView roundImageView = ((ItemTemplateBinding) ((BindingViewHolder) holder).binding).ivTemplate;
            TemplateImageBinder.loadTemplateImage(this.templateInfo, roundImageView);
            TextView textView = ((ItemTemplateBinding) ((BindingViewHolder) holder).binding).tvTemplate;
            textView.setText(this.templateInfo.getElementShowName());
            // Here the whole row is the tap target, not just the image.
            holder.itemView.setOnClickListener(new TemplateItemClickListener(this));
            bindRewardBadges((BindingViewHolder) holder);
            ImageView imageView = ((ItemTemplateBinding) ((BindingViewHolder) holder).binding).ivPortrait;
            // A portrait template shows ivPortrait. Otherwise the view is set to GONE, which also
            // clears the mark left on a recycled holder.
            imageView.setVisibility(this.templateInfo.getPortrait() ? View.VISIBLE : View.GONE);
            ((ItemTemplateBinding) ((BindingViewHolder) holder).binding).tvTemplate.setVisibility(View.GONE);
            return;
        }
        // Partial rebind: only the reward badges are refreshed.
        Iterator iterator = list.iterator();
        // Each matching payload rebinds the badges, so a list holding the flag twice rebinds
        // twice. Other payloads are ignored, and a list without the flag changes nothing.
        while (iterator.hasNext()) {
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

    /**
     * Both full and partial binds use this method. TemplateImageBinder sets ivPro and
     * ivRewardVideo from the template, and the holder must carry ItemTemplateBinding.
     */
    public final void bindRewardBadges(BindingViewHolder<ItemTemplateBinding> bindingViewHolder) {
        AppCompatTextView appCompatTextView = bindingViewHolder.binding.ivPro;
        ImageView imageView = bindingViewHolder.binding.ivRewardVideo;
        TemplateImageBinder.bindProBadge(appCompatTextView, imageView, this.templateInfo);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
