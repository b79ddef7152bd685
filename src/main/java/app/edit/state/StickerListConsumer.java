/*
 * Reacts to a new list of sticker groups in the editor. It replaces the adapter's data with one
 * StickerGroupItem per group, then logs a sticker_1st_type analytics event carrying the type of
 * the first enabled group.
 */
package app.edit.state;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import app.bitmap.EffectAnalytics;
import app.editor.menu.EffectGroup;
import app.editor.adapter2.StickerGroupItem;

import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

public final class StickerListConsumer implements Observer {
    public final StickerEditorFragment fragment;

    public StickerListConsumer(StickerEditorFragment stickerEditorFragment) {
        this.fragment = stickerEditorFragment;
    }

    @Override
    public void onChanged(Object obj) {
        List<EffectGroup> list = (List) obj;
        FlexibleAdapter adapter = this.fragment.getAdapter();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (EffectGroup effectGroup : list) {
            arrayList.add(new StickerGroupItem(effectGroup));
        }
        // The adapter is updated before the analytics lookup, so the list is shown even if no
        // group is enabled.
        adapter.updateDataSet(arrayList);
        EffectGroup effectGroup = null;
        // The first group in list order whose isEnabled is true is chosen.
        for (EffectGroup group : list) {
            if (group.isEnabled()) {
                effectGroup = group;
                break;
            }
        }
        // When the list is empty or has no enabled group, no event is logged.
        if (effectGroup != null) {
            EffectAnalytics.INSTANCE.logEvent("sticker_1st_type", kotlin.collections.MapsKt.mapOf(new Pair("type", effectGroup.type)));
        }
    }
}
