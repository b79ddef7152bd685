package app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemInfoBinding;
import app.editor.menu.HomeEditorMenu;
import app.editor.menu.MenuType;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import r.z.c.j_2;

/**
 * One home editor menu entry. Its width and label are reapplied on every bind.
 */
public final class EditorMenuItem extends m.a.b.m.b {

    public final HomeEditorMenu editorMenu;

    /**
     * Starts at -1, which as a layout width means MATCH_PARENT, until a pixel width is assigned.
     */
    public int itemWidth;

    public EditorMenuItem(HomeEditorMenu editorMenu) {
        j_2.c(editorMenu, "editorMenu");
        this.editorMenu = editorMenu;
        itemWidth = -1;
    }

    @Override
    public int a() {
        return R.layout.editor_item;
    }

    @Override
    public RecyclerView.c0 a(View view, m.a.b.b adapter) {
        j_2.a(view);
        j_2.a(adapter);
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    @Override
    public void a(m.a.b.b adapter, RecyclerView.c0 holder, int position, List payloads) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        ItemInfoBinding dataBinding;
        if (viewHolder != null) {
            dataBinding = (ItemInfoBinding) viewHolder.binding;
        } else {
            dataBinding = null;
        }
        // Binding must not be null; the rest of this method dereferences it.
        j_2.a(dataBinding);

        ViewGroup container = dataBinding.container;
        j_2.b(container, "dataBinding.container");
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // Set on every bind because a recycled holder keeps the previous item's width.
        lp.width = itemWidth;
        ViewGroup containerView = dataBinding.container;
        j_2.b(containerView, "dataBinding.container");
        containerView.setLayoutParams(lp);
        dataBinding.setItem(editorMenu);
        TextView text = dataBinding.text;
        j_2.b(text, "dataBinding.text");
        View itemView = viewHolder.itemView;
        j_2.b(itemView, "holder.itemView");
        // The label comes from the menu type's string resource.
        text.setText(itemView.getContext().getString(editorMenu.type.getStringRes()));
        // The template entry replaces that label with its own text.
        if (editorMenu.type == MenuType.MENU_TEMPLATE) {
            TextView templateText = dataBinding.text;
            j_2.b(templateText, "dataBinding.text");
            View templateItemView = viewHolder.itemView;
            j_2.b(templateItemView, "holder.itemView");
            templateText.setText(templateItemView.getContext().getString(R.string.editor_text_template));
        }
    }

    @Override
    public boolean equals(Object other) {
        // Never equal to anything, not even itself, so equality lookups never match an item.
        return false;
    }

}
