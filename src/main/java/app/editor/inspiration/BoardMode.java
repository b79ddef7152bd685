/*
 * Three board layouts, each carrying a lowercase string label.
 */
package app.editor.inspiration;

public enum BoardMode {
    Normal("normal"),
    Portrait("portrait"),
    Spiral("spiral");

    public final String label;

    BoardMode(String label) {
        this.label = label;
    }
}
