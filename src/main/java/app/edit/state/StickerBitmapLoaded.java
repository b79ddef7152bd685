/*
 * Callback run with the loaded bitmap for a clicked sticker. It adds the bitmap to the sticker
 * editor fragment under the sticker's name, then records the sticker's StickerEffect in the
 * fragment's stickerDataMap under that same name.
 */
package app.edit.state;

import android.graphics.Bitmap;

import app.editor.menu.EffectItem;
import app.editor.menu.StickerEffect;

import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StickerBitmapLoaded extends Lambda implements Function1 {
    public final StickerClickConsumer owner;
    public final StickerEffect sticker;

    public StickerBitmapLoaded(StickerClickConsumer stickerClickConsumer, StickerEffect stickerEffect) {
        super(1);
        this.owner = stickerClickConsumer;
        this.sticker = stickerEffect;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        StickerEditorFragment.addSticker(this.owner.fragment, bitmap, this.sticker.name);
        Map<String, StickerEffect> map = this.owner.fragment.stickerDataMap;
        // Map.put replaces any earlier entry with the same name, so the map keeps the most recent
        // effect for each name.
        map.put(this.sticker.name, this.sticker);
        return Unit.INSTANCE;
    }
}
