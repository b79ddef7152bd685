/*
 * Subclasses FlexibleAdapter to accept a list of any subtype of T. It casts that list to List<T>
 * and passes either null or the given object as the adapter's second argument.
 */
package app.editor.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ItemAdapter<T extends IFlexible<?>> extends FlexibleAdapter<T> {

    public ItemAdapter(List<? extends T> items) {
        // The raw cast is unchecked and only reinterprets the reference, so the list's elements
        // are not checked here.
        super((List<T>) (List) items, null);
    }

    public ItemAdapter(List<? extends T> items, Object copyOnChange) {
        super((List<T>) (List) items, copyOnChange);
    }
}
