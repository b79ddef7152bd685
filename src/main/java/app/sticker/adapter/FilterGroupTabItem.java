/*
 * Tab item for a ChannelMode in the item_filter_group_tab layout. Binding puts the mode's
 * getElementShowName() into filterGroupName and marks selection by text colour. The holder must be
 * a BindingViewHolder whose binding is a SingleTextBinding, or the casts throw. A null holder or
 * binding leaves the view untouched.
 */
package app.sticker.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.editor.menu.ChannelMode;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class FilterGroupTabItem extends DataBindingItem {
    public final ChannelMode groupInfo;

    public FilterGroupTabItem(ChannelMode filterGroupInfo) {
        super();
        groupInfo = filterGroupInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_filter_group_tab;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        if (bindingViewHolder != null) {
            // The binding is cast to SingleTextBinding, so the view it holds must expose
            // filterGroupName.
            SingleTextBinding dataBinding = (SingleTextBinding) bindingViewHolder.binding;
            if (dataBinding != null) {
                TextView textView = dataBinding.filterGroupName;
                textView.setText(groupInfo.getElementShowName());

                // A tab is drawn solid black only when an adapter is present and its getSelectedPositionsAsSet() holds
                // the position. Otherwise it uses black at alpha 0x4C (76 of 255, about 30%).
                if (adapter != null && adapter.getSelectedPositionsAsSet().contains(position)) {
                    dataBinding.filterGroupName.setTextColor(Color.BLACK);
                } else {
                    // Setting the faded colour here resets a recycled holder that was last bound
                    // while selected.
                    dataBinding.filterGroupName.setTextColor(Color.parseColor("#4C000000"));
                }
            }
        }
    }
}
