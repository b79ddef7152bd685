/*
 * Head motions keyed by the text labels that StickerLayer.getHeadAction compares against a layer's
 * headAction string.
 */
package sticker.layer;

public enum HeadMotion {
    NONE("none"),
    BLINK("blink"),
    OPEN_MOUTH("open_mouth"),
    SHAKE_HEAD("shake_head"),
    NODE_HEAD("node_head"),
    BROW_JUMP("brow_jump");

    public final String label;

    HeadMotion(String str) {
        this.label = str;
    }
}
