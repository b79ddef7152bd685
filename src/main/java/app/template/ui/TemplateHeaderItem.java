/*
 * Static header row for the template grid. It binds no data. Its only work happens on attach,
 * where it widens itself across the whole StaggeredGridLayoutManager row when it sits at the first
 * position. Equality is by identity.
 */
package app.template.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.editor.adapter.BindingViewHolder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

public final class TemplateHeaderItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    @Override
    public int getLayoutRes() {
        return R.layout.item_home_template_header;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter) {
        return new BindingViewHolder<>(view, sectionedAdapter, false, 4);
    }

    @Override
    public void onViewAttached(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position) {
        // This runs on every attach, so the full span is applied again after recycling. Under any
        // other layout manager, or at any position other than 0, the layout params are left
        // unchanged.
        View view = holder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The header at the top spans every column of the staggered grid.
        if ((layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) && holder.getLayoutPosition() == 0) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter sectionedAdapter, RecyclerView.ViewHolder holder, int position, List list) {
        // Static header, nothing to bind.
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
