/*
 * Lists the beauty effects, each with a fixed display label string.
 */
package app.beauty.detect;

public enum BeautyEffectType {
    SMOOTH("Smooth"),
    FACE_LIFT("Facelift"),
    LIGHTEN("Lighten"),
    ENLARGE("Enlarge"),
    SIZE("Size"),
    WHITEN("Whiten");

    public final String label;

    BeautyEffectType(String label) {
        this.label = label;
    }
}
