/*
 * Observes a Boolean whose value is never read, so every emission acts as a trigger. Each trigger
 * calls refreshState on every StickerEffect in every group of the view model's current sticker
 * list.
 */
package app.edit.state;

import app.editor.menu.EffectGroup;
import app.editor.menu.StickerEffect;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;

public final class StickerRefreshConsumer implements Observer {
    public final StickerDetailFragment fragment;

    public StickerRefreshConsumer(StickerDetailFragment stickerDetailFragment) {
        this.fragment = stickerDetailFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        List<EffectGroup> list = (List) this.fragment.getViewModel().getStickers().getValue();
        // When the stickers LiveData holds no value yet, nothing is refreshed.
        if (list != null) {
            for (EffectGroup effectGroup : list) {
                Iterator<StickerEffect> iterator = effectGroup.items.iterator();
                while (iterator.hasNext()) {
                    iterator.next().refreshState();
                }
            }
        }
    }
}
