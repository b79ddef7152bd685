/*
 * Sticker placement zones, with the integer codes stored in LayerInfo.zone.
 */
package sticker.layer;

public enum StickerZone {
    FOREGROUND(0),
    BACKGROUND(1),
    FACE(2);

    public final int value;

    StickerZone(int i) {
        this.value = i;
    }
}
