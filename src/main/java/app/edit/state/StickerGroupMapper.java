/*
 * Builds the editor's sticker groups from the shared StickerRepository. loadGroups walks the
 * repository's edit groups in order and, for each, fetches its sticker infos and hands both to
 * buildGroup with the group's zero-based index. buildGroup turns that index into a one-based group
 * position and fills the group with one StickerEffect per info.
 */
package app.edit.state;

import com.elmerio.photoeditor.edit.bean.StickerInfo;

import app.editor.menu.EffectGroup;
import app.editor.menu.StickerEffect;
import app.editor.menu.StickerGroupItem;
import app.template.StickerRepository;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class StickerGroupMapper {
    public static final StickerGroupMapper INSTANCE = new StickerGroupMapper();
    /**
     * The repository instance is fetched once, when this class is initialized.
     */
    public static final StickerRepository repository = StickerRepository.Companion.getInstance();

    public final EffectGroup buildGroup(StickerGroupItem stickerGroupItem, List<StickerInfo> list, int i) {
        // The group position is one-based, so the group at index 2 gets position 3.
        EffectGroup effectGroup = new EffectGroup(stickerGroupItem.elementName, stickerGroupItem.getElementShowName(), stickerGroupItem.previewPath, i + 1, null, 16);
        // The item list is cleared before filling, so only this call's stickers end up in the
        // group.
        effectGroup.items.clear();
        int i2 = 0;
        for (Object obj : list) {
            // The parameter i is reused as the one-based sticker position: the first sticker gets
            // 1 and the second gets 2.
            i = i2 + 1;
            // The counter is negative only after int overflow, which throws.
            if (i2 >= 0) {
                StickerInfo stickerInfo = (StickerInfo) obj;
                // Each sticker takes its status from its group.
                StickerEffect stickerEffect = new StickerEffect(stickerInfo.getElementName(), stickerInfo.getElementGroupName(), effectGroup.status, stickerInfo.getPreviewUri(), stickerInfo.getDownloadItemFilePath(), i, stickerInfo);
                Boolean isDownloaded = stickerInfo.isDownloaded();
                // A null downloaded flag counts as not downloaded.
                stickerEffect.downloaded = isDownloaded != null ? isDownloaded.booleanValue() : false;
                ((List) effectGroup.items).add(stickerEffect);
                i2 = i;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return effectGroup;
    }

    /**
     * Returns the groups in repository order; when there are no edit groups, it returns an empty
     * list.
     */
    public final List<EffectGroup> loadGroups() {
        List<EffectGroup> arrayList = new ArrayList<>();
        int i = 0;
        for (Object obj : repository.getEditGroups()) {
            int i2 = i + 1;
            if (i >= 0) {
                StickerGroupItem stickerGroupItem = (StickerGroupItem) obj;
                List<StickerInfo> buildStickerInfos = repository.buildStickerInfos(stickerGroupItem);
                arrayList.add(INSTANCE.buildGroup(stickerGroupItem, buildStickerInfos, i));
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return arrayList;
    }
}
