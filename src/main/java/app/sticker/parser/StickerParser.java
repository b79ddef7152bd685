/*
 * Empty generic interface; implementers in this code bind T to StickerData or to List<FilterItem>.
 */
package app.sticker.parser;

public interface StickerParser<T> {
}
