/*
 * Subclasses GlitchItem with a constructor that passes null info, zero parent type and order,
 * false flags and a null bar color, and adds its own description, intensity and amount fields.
 */
package app.editor.adapter;

public final class EmptyGlitchItem extends GlitchItem {

    public String description;
    public float intensity;
    public float amount;

    protected EmptyGlitchItem() {
        super(null, 0, 0, false, false, null);
    }
}
