/*
 * An element that also carries a typed list of items.
 */
package app.template;

import java.util.List;

public interface ElementList<T> extends Element {
    List<T> getItems();
}
