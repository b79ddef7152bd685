/*
 * Anchor source kinds, with the integer codes stored in LayerInfo.anchorSource.
 */
package sticker.layer;

public enum AnchorSource {
    FROM_POINT(0),
    FROM_TOP(1),
    FROM_BOTTOM(2);

    public final int value;

    AnchorSource(int i) {
        this.value = i;
    }
}
