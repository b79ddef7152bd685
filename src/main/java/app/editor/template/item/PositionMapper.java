/*
 * Maps an adapter position to the position reported to click listeners.
 */
package app.editor.template.item;

public interface PositionMapper {

    int mapPosition(int originalPosition);

}
