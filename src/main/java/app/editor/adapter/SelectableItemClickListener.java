/*
 * Handles clicks on one crop-ratio row. Clicking a different row moves the adapter's selected
 * position and refreshes the old and new rows. Clicking the already selected row toggles its ratio
 * view's orientation instead. In both cases the listener then receives the position with the ratio
 * view's current ratio and type.
 */
package app.editor.adapter;

import android.view.View;

import app.editor.menu.LayoutParams;

/**
 * @see CropAdapter.CropViewHolder
 */
public final class SelectableItemClickListener implements View.OnClickListener {
    public final CropAdapter adapter;
    /**
     * Captured when the listener is created, so it is the row's position at that time, not after
     * later list moves.
     */
    public final int position;
    public final CropAdapter.CropViewHolder holder;

    public SelectableItemClickListener(CropAdapter adapter, int position, CropAdapter.CropViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CropAdapter cropAdapter = adapter;
        LayoutParams item = cropAdapter.cropList.get(position);
        CropAdapter.CropViewHolder bindingView = holder;
        // indexOf returns the first equal element, so with duplicate entries it can differ from
        // position; with distinct entries the two are equal.
        int newSelectPosition = cropAdapter.cropList.indexOf(item);

        int oldSelectPosition = cropAdapter.selectedPosition;
        if (newSelectPosition != oldSelectPosition) {
            cropAdapter.selectedPosition = newSelectPosition;
            // Both rows are notified with a false payload, which the adapter's bind receives in
            // its payload list. For example, moving from row 2 to row 5 notifies row 2 and then
            // row 5.
            cropAdapter.notifyItemChanged(oldSelectPosition, Boolean.valueOf(false));
            cropAdapter.notifyItemChanged(cropAdapter.selectedPosition, Boolean.valueOf(false));
        } else {
            // The same row was clicked again, so its orientation flips, and the ratio reported
            // below reflects the flip.
            bindingView.ratioView.toggleOrientation();
        }
        // Ratio and type are read after any toggle, so they describe the ratio view's current
        // state.
        cropAdapter.listener.onCropRatioChanged(
                newSelectPosition,
                bindingView.ratioView.getRatio(),
                bindingView.ratioView.getType());
    }
}
