/*
 * Adds a single action callback to the show and hide callbacks it inherits.
 */
package app.editor;

/**
 * @see EditorMenuVisibilityListener
 */
public interface EditorMenuActionListener extends EditorMenuVisibilityListener {
    void onAction();
}
