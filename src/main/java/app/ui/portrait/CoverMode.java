/*
 * Lists the two cover modes: person only or the whole image.
 */
package app.ui.portrait;

public enum CoverMode {
    PERSON("person"), ALL("all");

    /**
     * The string argument is accepted but not stored, so the enum carries nothing beyond its
     * constant.
     */
    CoverMode(String type) {
    }
}
