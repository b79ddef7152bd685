package app.edit.state;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener the sticker grid gets once its native ads are placed. Nothing in the grid's
 * code reads from it; the ad chances are counted by StickerAdListener as ad rows are bound.
 */
public final class StickerAdScrollListener extends RecyclerView.OnScrollListener {
}
