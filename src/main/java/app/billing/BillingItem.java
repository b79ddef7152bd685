/*
 * List row for a FlexibleAdapter that inflates view_billing_item and shows one BillingFeatureData,
 * putting its string resource in the feature label and its drawable resource in the icon.
 */
package app.billing;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewBillingItemBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class BillingItem extends DataBindingItem {
    public final BillingFeatureData data;

    public BillingItem(BillingFeatureData data) {
        this.data = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_billing_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewBillingItemBinding viewBinding;
        // The holder must be a BindingViewHolder whose binding is a ViewBillingItemBinding; a null
        // holder ends in a NullPointerException, and another holder type ends in a
        // ClassCastException.
        if (holder != null) {
            viewBinding = (ViewBillingItemBinding) ((BindingViewHolder) holder).binding;
        } else {
            viewBinding = null;
        }
        if (viewBinding == null) {
            throw new NullPointerException();
        }
        // text and res are resource ids, so setText and setImageResource load the string and
        // drawable themselves.
        viewBinding.tvFeature.setText(this.data.text);
        viewBinding.imgFeature.setImageResource(this.data.res);
    }
}
