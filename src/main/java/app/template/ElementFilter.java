/*
 * Contract for checking and listing element data that a source knows about.
 */
package app.template;

import java.util.List;

public interface ElementFilter {
    boolean matches(ElementData element);
    List<ElementData> listElements();
    boolean containsElement(ElementData element);
}
