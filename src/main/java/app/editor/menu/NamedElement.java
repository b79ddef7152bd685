/*
 * Common type for menu entries that expose a name, which lets single items and groups sit in one
 * list.
 */
package app.editor.menu;

public interface NamedElement {
    String getName();
}
