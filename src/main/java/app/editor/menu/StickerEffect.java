/*
 * An EffectItem for one sticker, built from a StickerInfo, with accessors for its source and
 * preview locations.
 */
package app.editor.menu;

import com.elmerio.photoeditor.edit.bean.StickerInfo;
import kotlin.jvm.internal.Intrinsics;

public final class StickerEffect extends EffectItem {
    public StickerEffect(String name, String parentType, int id, String preViewUri, String sourceUri, int fileVersion, StickerInfo stickerInfo) {
        // The sticker info and the fixed values false and 128 go to the superclass constructor, so
        // every StickerEffect gets the same last two arguments.
        super(name, parentType, id, preViewUri, sourceUri, fileVersion, stickerInfo, false, 128);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(parentType, "parentType");
        Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
        Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
        Intrinsics.checkNotNullParameter(stickerInfo, "stickerInfo");
    }

    /** The sticker image file, which the editor loads onto the photo. */
    public final String getStickerPath() {
        return sourceUri;
    }

    /** The list shows the sticker's preview image. */
    public final String getThumbnailUrl() {
        return previewUri;
    }
}
