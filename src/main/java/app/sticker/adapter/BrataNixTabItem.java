/*
 * Tab item for a MixedItemGroup in the item_bratanix_tab layout. Binding writes the group's
 * elementShowName into tvName and colours it white when the adapter reports the position as
 * selected. The view holder comes from DataBindingItem. The holder passed in must be a
 * BindingViewHolder whose binding is an ItemBratanixTabBinding, or the casts throw. A null holder
 * or binding makes the bind do nothing.
 */
package app.sticker.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBratanixTabBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.editor.menu.MixedItemGroup;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class BrataNixTabItem extends DataBindingItem {
    public final MixedItemGroup groupInfo;

    public BrataNixTabItem(MixedItemGroup brataNixGroupInfo) {
        super();
        groupInfo = brataNixGroupInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bratanix_tab;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        if (bindingViewHolder != null) {
            ItemBratanixTabBinding dataBinding = (ItemBratanixTabBinding) bindingViewHolder.binding;
            if (dataBinding != null) {
                TextView tvName = dataBinding.tvName;
                // The name is set on every bind, so a recycled holder never shows the previous
                // group's text.
                tvName.setText(groupInfo.elementShowName);

                // Without an adapter, or when getSelectedPositionsAsSet() lacks the position, the name is half
                // black.
                if (adapter != null && adapter.getSelectedPositionsAsSet().contains(position)) {
                    TextView textView = dataBinding.tvName;
                    textView.setTextColor(textView.getResources().getColor(R.color.colorWhite));
                } else {
                    // This branch must also set a colour, since a recycled holder would otherwise
                    // keep white from an earlier selected position.
                    TextView textView = dataBinding.tvName;
                    textView.setTextColor(textView.getResources().getColor(R.color.half_black));
                }
            }
        }
    }
}
