package app.editor.template.item;

import android.view.View;

import app.editor.adapter.EffectViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The position is fixed when the listener is built, so clicks report the bind-time position after
 * mapping it through owner.listener.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final EffectTemplateItem owner;
    public final FlexibleAdapter adapter;
    public final EffectViewHolder holder;
    public final int position;

    public ItemClickListener(EffectTemplateItem owner,
            FlexibleAdapter adapter,
            EffectViewHolder holder,
            int position) {
        this.owner = owner;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FlexibleAdapter.OnItemClickListener l = adapter.mItemClickListener;
        // When adapter.mItemClickListener is null the click does nothing. It is read on every click, so a later
        // assignment still takes effect.
        if (l != null) {
            l.onItemClick(holder.itemView, owner.listener.mapPosition(position));
        }
    }
}
