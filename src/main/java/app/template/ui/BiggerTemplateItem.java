/*
 * List row for a FlexibleAdapter that shows one template in the larger layout. bindViewHolder
 * loads the template image and name into the row's binding. It sets a template click on the image
 * and a pro click on the action button, and both go to the shared TemplateClickListener.
 * TemplateImageBinder decides whether the pro label is visible. Equality is by identity, so two
 * items that hold the same TemplateInfo are still distinct rows to the adapter.
 */
package app.template.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.databinding.ItemTemplateBiggerBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class BiggerTemplateItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem implements TemplateProvider {
    /**
     * This listener receives both kinds of click, and the click handler objects read it from here
     * when tapped.
     */
    public final TemplateClickListener listener;
    public final TemplateInfo templateInfo;

    public BiggerTemplateItem(TemplateInfo templateInfo, TemplateClickListener templateClickListener) {
        this.templateInfo = templateInfo;
        this.listener = templateClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_template_bigger;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    /**
     * Every call is a full bind and the payload list is ignored. The holder's binding must be
     * ItemTemplateBiggerBinding, or the casts throw ClassCastException.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        RoundImageView roundImageView = ((ItemTemplateBiggerBinding) ((BindingViewHolder) holder).binding).ivTemplate;
        TemplateImageBinder.loadTemplateImage(this.templateInfo, roundImageView);
        // The name text comes next, then the two click targets. New listeners are set on every
        // bind, so a recycled holder never keeps the handlers of the item it showed before.
        TextView textView = ((ItemTemplateBiggerBinding) ((BindingViewHolder) holder).binding).tvTemplate;
        textView.setText(this.templateInfo.getElementShowName());
        ((ItemTemplateBiggerBinding) ((BindingViewHolder) holder).binding).ivTemplate.setOnClickListener(new BiggerTemplateImageClickListener(this));
        ((ItemTemplateBiggerBinding) ((BindingViewHolder) holder).binding).actionButton.setOnClickListener(new BiggerTemplateProClickListener(this));
        AppCompatTextView appCompatTextView = ((ItemTemplateBiggerBinding) ((BindingViewHolder) holder).binding).ivPro;
        TemplateImageBinder.bindTextVisibility(appCompatTextView, this.templateInfo);
    }

    @Override
    public TemplateInfo getTemplateInfo() {
        return this.templateInfo;
    }

    /**
     * Identity equality means a new item built for the same template counts as a different row.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
