/*
 * Provides a FlexibleAdapter item for one home editor menu entry, inflated from editor_item. On
 * bind it sets the container width from itemWidth, gives the menu to the binding, and writes the
 * label from the menu type's string resource. The template type gets its own editor_text_template
 * label instead. itemWidth must be set before binding for any width other than -1 to take effect.
 */
package app.editor.adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemInfoBinding;
import app.editor.menu.HomeEditorMenu;
import app.editor.menu.MenuType;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditorMenuItem extends AbstractFlexibleItem {

    public final HomeEditorMenu editorMenu;

    /**
     * Starts at -1, which as a layout width equals ViewGroup.LayoutParams.MATCH_PARENT, so the
     * container fills its parent until a pixel width is stored here.
     */
    public int itemWidth;

    public EditorMenuItem(HomeEditorMenu editorMenu) {
        Intrinsics.checkNotNullParameter(editorMenu, "editorMenu");
        this.editorMenu = editorMenu;
        itemWidth = -1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.editor_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        // Mask 4 makes the holder use its default fastScroller value (false).
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        ItemInfoBinding dataBinding;
        if (viewHolder != null) {
            dataBinding = (ItemInfoBinding) viewHolder.binding;
        } else {
            dataBinding = null;
        }
        // A null holder or binding throws here, so the rest of the method uses both without
        // further checks.
        Intrinsics.checkNotNull(dataBinding);

        ViewGroup container = dataBinding.container;
        Intrinsics.checkNotNullExpressionValue(container, "dataBinding.container");
        // The existing LayoutParams are changed in place and then set again; setLayoutParams is
        // what requests a new layout, so the width change appears.
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.width = itemWidth;
        ViewGroup containerView = dataBinding.container;
        Intrinsics.checkNotNullExpressionValue(containerView, "dataBinding.container");
        containerView.setLayoutParams(lp);
        dataBinding.setItem(editorMenu);
        TextView text = dataBinding.text;
        Intrinsics.checkNotNullExpressionValue(text, "dataBinding.text");
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // The label is resolved through the item view's context, so it uses that context's
        // resources and locale.
        text.setText(itemView.getContext().getString(editorMenu.type.getStringRes()));
        // For the template entry the type's string is written first and then replaced here, so it
        // always shows editor_text_template.
        if (editorMenu.type == MenuType.MENU_TEMPLATE) {
            TextView templateText = dataBinding.text;
            Intrinsics.checkNotNullExpressionValue(templateText, "dataBinding.text");
            View templateItemView = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(templateItemView, "holder.itemView");
            templateText.setText(templateItemView.getContext().getString(R.string.editor_text_template));
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to itself, so equality lookups match this exact item.
        return this == other;
    }

}
