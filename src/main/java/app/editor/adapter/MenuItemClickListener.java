/*
 * Handles clicks for one beauty entry: each click passes that entry's beauty type to the adapter's
 * listener, which is fetched from the adapter at click time.
 */
package app.editor.adapter;

import android.view.View;

import app.editor.menu.BeautyItem;

public final class MenuItemClickListener implements View.OnClickListener {
    public final BeautyAdapter presenter;
    public final BeautyItem entry;

    public MenuItemClickListener(BeautyAdapter presenter, BeautyItem entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        presenter.getListener().onBeautyItemClick(entry.beautyType);
    }
}
