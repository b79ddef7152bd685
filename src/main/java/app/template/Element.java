/*
 * Element data that also exposes an internal name and a display name.
 */
package app.template;

public interface Element extends ElementData {
    String getElementName();
    String getElementShowName();
}
