/*
 * A sticker-specific EffectGroupBase whose mask argument can discard the passed item list.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EffectGroup extends EffectGroupBase<StickerEffect> {
    public EffectGroup(String type, String name, String preViewUri, int status, List<StickerEffect> items, int mask) {
        // When bit 16 of mask is set, a new empty list replaces items, so mask 16 yields a group
        // with no stickers whatever list is passed; no other mask bit is read.
        super(type, name, preViewUri, status, (mask & 16) != 0 ? new ArrayList<>() : items);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
        Intrinsics.checkNotNullParameter(this.items, "items");
    }
}
