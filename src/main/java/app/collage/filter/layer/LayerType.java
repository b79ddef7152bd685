/*
 * Enumerates eleven layer kinds; each ordinal follows declaration order, starting with Background.
 */
package app.collage.filter.layer;

public enum LayerType {
    Background,
    BackgroundSticker,
    Scenery,
    Board,
    BoardSticker,
    Portrait,
    Picture,
    Foreground,
    WaterMask,
    ForegroundSticker,
    Freedom;

}
