package app.editor.adapter;

import java.util.List;

/**
 * Only widens the accepted list type; the list itself is passed through.
 */
public class ItemAdapter<T extends m.a.b.m.e<?>> extends m.a.b.b<T> {

    public ItemAdapter(List<? extends T> items) {
        super((List<T>) (List) items, null);
    }

    /**
     * copyOnChange is passed through unchanged; the one-argument form passes null.
     */
    public ItemAdapter(List<? extends T> items, Object copyOnChange) {
        super((List<T>) (List) items, copyOnChange);
    }
}
