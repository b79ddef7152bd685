/*
 * Observes an Integer position and smooth-scrolls the sticker editor's menu recycler to it. The
 * value is unboxed when passed, so it must not be null.
 */
package app.edit.state;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment;


public final class ScrollToPositionConsumer implements Observer {
    public final StickerEditorFragment fragment;

    public ScrollToPositionConsumer(StickerEditorFragment stickerEditorFragment) {
        this.fragment = stickerEditorFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Integer position = (Integer) obj;
        RecyclerView recyclerView = this.fragment.getBinding().menuRecycler;
        recyclerView.smoothScrollToPosition(position);
    }
}
