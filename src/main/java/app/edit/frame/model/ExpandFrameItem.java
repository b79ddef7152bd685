/*
 * Header row for one frame group in a FlexibleAdapter list. It shows the group's element name,
 * cannot be selected, and starts expanded so its child items are visible. The adapter inflates the
 * item_expand_frame layout and wraps it in an ExpandableViewHolder. It then binds the group name
 * into that holder's data binding.
 */
package app.edit.frame.model;

import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemExpandFrameBinding;
import app.editor.adapter.ExpandableViewHolder;
import app.editor.menu.ItemGroup;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class ExpandFrameItem extends AbstractExpandableItem {

    public final ItemGroup frameGroup;

    public ExpandFrameItem(ItemGroup frameGroupInfo) {
        Intrinsics.checkNotNullParameter(frameGroupInfo, "frameGroupInfo");
        this.frameGroup = frameGroupInfo;
        setSelectable(false);
        setExpanded(true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expand_frame;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        return new ExpandableViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payLoads) {
        ItemExpandFrameBinding binding;
        // A null holder leaves binding null, so the check below throws a NullPointerException. A
        // holder that is not an ExpandableViewHolder fails the cast with a ClassCastException.
        if (holder != null) {
            ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) holder;
            binding = (ItemExpandFrameBinding) expandableViewHolder.binding;
        } else {
            binding = null;
        }
        Intrinsics.checkNotNull(binding);
        TextView textView = binding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "dataBinding.tvName");
        textView.setText(this.frameGroup.elementName);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

}
