/*
 * Generic base for a group of effect items that carries a type, a name, a preview URI and a
 * numeric status; subclasses fix the item type.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class EffectGroupBase<T extends EffectItem> {

    public final List<T> items;

    public final String name;

    public final String previewUri;

    public final int status;

    public final String type;

    public EffectGroupBase(String type, String name, String preViewUri, int status, List<T> items) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(preViewUri, "preViewUri");
        Intrinsics.checkNotNullParameter(items, "items");
        this.type = type;
        this.name = name;
        this.previewUri = preViewUri;
        this.status = status;
        this.items = items;
    }

    public boolean isEnabled() {
        // Only status 1 counts as enabled; 0, 2 or any other value returns false.
        return this.status == 1;
    }
}
