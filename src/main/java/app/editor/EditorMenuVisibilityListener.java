/*
 * A pair of callbacks, one fired when something is shown and one when it is hidden.
 */
package app.editor;

public interface EditorMenuVisibilityListener {
    void onShow();

    void onHide();
}
