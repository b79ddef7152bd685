package sticker.layer;

/**
 * Marker interface for layers, implemented by {@link StickerLayer}.
 */
public interface Layer {}
