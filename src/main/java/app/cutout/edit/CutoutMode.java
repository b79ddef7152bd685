/*
 * Three editing tools, each holding the string label given in its constructor.
 */
package app.cutout.edit;

public enum CutoutMode {
    OUTLINE("outline"),
    ERASER("eraser"),
    REPAIR("brush");

    public final String label;

    CutoutMode(String label) {
        this.label = label;
    }
}
