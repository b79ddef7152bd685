/*
 * Binds one filter group entry in a FlexibleAdapter list. It shows the group's display name and
 * marks the title selected when the adapter has this position selected. When highlightSelected is
 * true, it also swaps the title background between a highlight drawable and none.
 */
package editor.filter.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FilterListGroupItemBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;
import app.template.ElementList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import photoeditor.collage.maker.photo.editor.R;

public final class FilterGroupItemBinder extends DataBindingItem {

    /**
     * The display name comes from getElementShowName on this list.
     */
    public final ElementList<String> groupNames;

    /**
     * When false, bindViewHolder leaves the title background as the layout or an earlier bind set
     * it.
     */
    public boolean highlightSelected;

    public FilterGroupItemBinder(ElementList<String> data, boolean highlightSelected) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.groupNames = data;
        this.highlightSelected = highlightSelected;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.filter_list_group_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        FilterListGroupItemBinding dataBinding = (holder != null ? (FilterListGroupItemBinding) holder.binding : null);
        // A null holder or binding throws here, so the holder must be a BindingViewHolder for this
        // layout.
        Intrinsics.checkNotNull(dataBinding);
        // Selection comes only from the adapter having this position selected. A null adapter
        // means not selected.
        boolean selected = adapter != null && adapter.isSelected(position);
        TextView title = dataBinding.title;
        Intrinsics.checkNotNullExpressionValue(title, "dataBinding.tvFilterGroupName");
        title.setText(this.groupNames.getElementShowName());
        // Sets the view's selected state, so state-list colours or drawables in the layout can
        // react.
        title.setSelected(selected);
        if (this.highlightSelected) {
            if (selected) {
                dataBinding.title.setBackgroundResource(R.drawable.bg_template_tag_item);
            } else {
                // Resource 0 removes the background, so a recycled row does not keep another row's
                // highlight.
                dataBinding.title.setBackgroundResource(0);
            }
        }
    }
}
