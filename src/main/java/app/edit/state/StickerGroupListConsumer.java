/*
 * Reacts to a new list of sticker groups. It wraps each group in a StickerGroupDetailItem for the
 * group adapter, rebuilds the item adapter from the same list, and then caches the item adapter's
 * expanded positions as originalPositions.
 */
package app.edit.state;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import app.editor.menu.EffectGroup;
import app.editor.adapter2.StickerGroupDetailItem;

import kotlin.collections.CollectionsKt;

public final class StickerGroupListConsumer implements Observer {
    public final StickerDetailFragment fragment;

    public StickerGroupListConsumer(StickerDetailFragment stickerDetailFragment) {
        this.fragment = stickerDetailFragment;
    }

    @Override
    public void onChanged(Object obj) {
        List<EffectGroup> list = (List) obj;
        FlexibleAdapter groupAdapter = this.fragment.groupAdapter;
        // collectionSizeOrDefault gives the list's size as the initial capacity, or 10 when the
        // value is not a Collection.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (EffectGroup effectGroup : list) {
            arrayList.add(new StickerGroupDetailItem(effectGroup));
        }
        groupAdapter.updateDataSet(arrayList);
        this.fragment.updateItemAdapter(list);
        // This must run after updateItemAdapter so that the cached group start positions match the
        // new items.
        this.fragment.originalPositions = this.fragment.itemAdapter.getExpandedPositions();
    }
}
