/*
 * List row for a gift entry. It binds a remote icon with Glide and opens giftUrl when tapped. Each
 * time the row's view is attached, it logs a show event and bumps a show counter in shared prefs,
 * so the count is per attach and not per item. Equality is by identity.
 */
package app.template.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemHomeTemplateGiftBinding;
import app.dialog.unlock.DialogShareUtils;
import app.editor.adapter.BindingViewHolder;

import app.analytics.AnalyticsLogger;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class GiftTemplateItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final String giftUrl;
    public final String iconUrl;

    public GiftTemplateItem(String giftUrl, String iconUrl) {
        this.giftUrl = giftUrl;
        this.iconUrl = iconUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_template_gift;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    @Override
    public void onViewAttached(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position) {
        AnalyticsLogger.logEvent("gift_code_show");
        DialogShareUtils dialogShareUtils = DialogShareUtils.INSTANCE;
        String str = "pref_template_gift_code_show_count";
        // A missing count reads as 0, so the first attach stores 1, and a stored 4 becomes 5.
        int showCount = dialogShareUtils.getPrefs().getInt(str, 0);
        dialogShareUtils.getPrefs().putInt(str, showCount + 1);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        // The solid placeholder color shows until the icon loads. The holder's binding must be
        // ItemHomeTemplateGiftBinding.
        com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(this.iconUrl).placeholder(new ColorDrawable(Color.parseColor("#A69CFF")))
                .into(((ItemHomeTemplateGiftBinding) ((BindingViewHolder) holder).binding).roundImage);
        // The listener is set on the whole row and receives this holder, whose view later supplies
        // the Context.
        holder.itemView.setOnClickListener(new GiftClickListener(this, (BindingViewHolder) holder));
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
