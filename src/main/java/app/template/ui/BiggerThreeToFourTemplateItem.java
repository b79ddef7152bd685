/*
 * List row for a FlexibleAdapter that shows one template in a three-to-four layout built on
 * RoundAvatarTextBindingBase. Each bind loads the template image into avatar and writes the show
 * name into countTv. It then makes avatar send a template click and labelTv send a pro click to
 * the shared TemplateClickListener. Finally it passes nameTv to TemplateImageBinder for its
 * visibility. Payloads are ignored, so every bind is a full bind.
 */
package app.template.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.bean.TemplateInfo;
import com.elmerio.photoeditor.widget.round.RoundImageView;

import app.databinding.RoundAvatarTextBindingBase;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class BiggerThreeToFourTemplateItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem implements TemplateProvider {
    public final TemplateClickListener listener;
    public final TemplateInfo templateInfo;

    public BiggerThreeToFourTemplateItem(TemplateInfo templateInfo, TemplateClickListener templateClickListener) {
        this.templateInfo = templateInfo;
        this.listener = templateClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_template_bigger_three_to_four;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    /**
     * The holder's binding must be RoundAvatarTextBindingBase, or each cast throws
     * ClassCastException. The payload list is never read.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        RoundImageView roundImageView = ((RoundAvatarTextBindingBase) ((BindingViewHolder) holder).binding).avatar;
        TemplateImageBinder.loadTemplateImage(this.templateInfo, roundImageView);
        TextView textView = ((RoundAvatarTextBindingBase) ((BindingViewHolder) holder).binding).countTv;
        textView.setText(this.templateInfo.getElementShowName());
        ((RoundAvatarTextBindingBase) ((BindingViewHolder) holder).binding).avatar.setOnClickListener(new ThreeToFourImageClickListener(this));
        ((RoundAvatarTextBindingBase) ((BindingViewHolder) holder).binding).labelTv.setOnClickListener(new ThreeToFourProClickListener(this));
        // nameTv goes to the same visibility helper that BiggerTemplateItem uses for its pro
        // label.
        AppCompatTextView appCompatTextView = ((RoundAvatarTextBindingBase) ((BindingViewHolder) holder).binding).nameTv;
        TemplateImageBinder.bindTextVisibility(appCompatTextView, this.templateInfo);
    }

    @Override
    public TemplateInfo getTemplateInfo() {
        return this.templateInfo;
    }

    /**
     * Identity equality means a rebuilt item for the same template counts as a new row.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
