/*
 * Provides a FlexibleAdapter item for one editor menu entry in the adjust strip. It inflates
 * item_adjust_menu and wraps the view in a data-binding holder. On each bind it sizes the item to
 * a fraction of the screen width and pushes the menu, the two flags and the icon visibility into
 * the ToggleOptionsBinding. The selected and checked fields are read only at bind time, so a
 * change shows only after the item is rebound.
 */
package app.editor.adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.ScreenUtils;
import app.databinding.ToggleOptionsBinding;
import app.editor.menu.EditorMenu;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustMenuItem extends AbstractFlexibleItem {
    /**
     * Handed to the binding as its enabled value, not its selected value.
     */
    public boolean selected;
    /**
     * Handed to the binding as its selected value.
     */
    public boolean checked;
    public final EditorMenu editorMenu;
    /**
     * Decides on every bind whether the icon is VISIBLE or GONE; GONE also frees the icon's layout
     * space.
     */
    public final boolean showIcon;

    public AdjustMenuItem(EditorMenu editorMenu, boolean showIcon) {
        Intrinsics.checkNotNullParameter(editorMenu, "editorMenu");
        this.editorMenu = editorMenu;
        this.showIcon = showIcon;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_adjust_menu;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNull(view);
        Intrinsics.checkNotNull(adapter);
        // Mask 4 makes the holder ignore the fastScroller argument and use its default, which is
        // also false.
        return new BindingViewHolder<>(view, adapter, false, 4);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        // The width is the screen width divided by 5.5 and truncated, so about five and a half
        // items fit across. For example, a 1080 px screen gives 196.36, which is cast to 196 px.
        // The height matches the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (ScreenUtils.INSTANCE.getScreenWidth() / 5.5F), LinearLayout.LayoutParams.MATCH_PARENT);
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            if (itemView != null) {
                itemView.setLayoutParams(layoutParams);
            }
        }
        if (viewHolder != null) {
            // The cast requires the layout's generated binding to be ToggleOptionsBinding; any
            // other binding class throws ClassCastException here.
            ToggleOptionsBinding binding = (ToggleOptionsBinding) viewHolder.binding;
            if (binding != null) {
                binding.setCropState(editorMenu);
            }
        }
        if (viewHolder != null) {
            ToggleOptionsBinding binding = (ToggleOptionsBinding) viewHolder.binding;
            if (binding != null) {
                binding.setEnabled(Boolean.valueOf(selected));
            }
        }
        if (viewHolder != null) {
            ToggleOptionsBinding binding = (ToggleOptionsBinding) viewHolder.binding;
            if (binding != null) {
                binding.setSelected(Boolean.valueOf(checked));
            }
        }
        // Both branches set visibility explicitly because holders are recycled. Without the GONE
        // branch, an item could keep a VISIBLE icon left over from a previous item.
        if (showIcon) {
            if (viewHolder != null) {
                ToggleOptionsBinding binding = (ToggleOptionsBinding) viewHolder.binding;
                if (binding != null) {
                    ImageView icon = binding.icon;
                    if (icon != null) {
                        icon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (viewHolder != null) {
            ToggleOptionsBinding binding = (ToggleOptionsBinding) viewHolder.binding;
            if (binding != null) {
                ImageView icon = binding.icon;
                if (icon != null) {
                    icon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to itself, so equality lookups match this exact item.
        return this == other;
    }
}
