/*
 * A list row of fixed size built on the ad container layout. The item holds a width and a height,
 * and on bind it gives the container FrameLayout those values as its layout params. Two footers
 * are equal when both sizes match, so a new footer with the same size counts as the same item.
 */
package app.editor.adapter2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdContainerBinding;
import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class FooterItem extends DataBindingItem {

    public final int width;

    public final int height;

    public FooterItem() {
        // Mask 3 sets both sides to -1, which is ViewGroup.LayoutParams.MATCH_PARENT.
        this(0, 0, 3);
    }

    public FooterItem(int width) {
        // Mask 2 keeps the given width. FooterItem(120) gives width 120 and height -1
        // (MATCH_PARENT).
        this(width, 0, 2);
    }

    public FooterItem(int width, int height) {
        // Mask 0 keeps both values as given, so a 0 here makes that side zero pixels.
        this(width, height, 0);
    }

    // bits of mask select the default -1 for width (1) and height (2)
    public FooterItem(int width, int height, int mask) {
        this.width = (mask & 1) != 0 ? -1 : width;
        this.height = (mask & 2) != 0 ? -1 : height;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_foot_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int i, List list) {
        AdContainerBinding binding = ((BindingViewHolder)holder) != null ? (AdContainerBinding)((BindingViewHolder)holder).binding : null;
        Intrinsics.checkNotNull(binding);
        FrameLayout frameLayout = binding.adContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "databinding.space");
        // New params replace any set earlier, so a recycled row takes this item's size.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(this.width, this.height));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FooterItem) {
            FooterItem footerItem = (FooterItem)o;
            if (footerItem.width == this.width && footerItem.height == this.height) {
                return true;
            }
        }

        return false;
    }

}
