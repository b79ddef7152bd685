package app.template;

/**
 * An element that also reports the name of its group.
 */
public interface GroupedElementData extends Element {
    String getElementGroupName();
}
