/*
 * On each selected index, first calls StickerDetailFragment.scrollToAdjustedPosition with the
 * boxed index, then scrollToItem with its int value. Both are static helpers that take the
 * fragment as an argument.
 */
package app.edit.state;

import androidx.lifecycle.Observer;

public final class SelectedIndexConsumer implements Observer {
    public final StickerDetailFragment fragment;

    public SelectedIndexConsumer(StickerDetailFragment stickerDetailFragment) {
        this.fragment = stickerDetailFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Integer index = (Integer) obj;
        StickerDetailFragment stickerDetailFragment = this.fragment;
        StickerDetailFragment.scrollToAdjustedPosition(stickerDetailFragment, index);
        StickerDetailFragment.scrollToItem(this.fragment, index.intValue());
    }
}
