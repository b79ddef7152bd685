/*
 * Subclasses FilterItem with a short constructor that zeroes intensity and amount but keeps the
 * given description. The long constructor resolves defaults from a mask and passes the final
 * values up.
 */
package app.editor.adapter;

import com.elmerio.photoeditor.edit.bean.FilterInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultFilterItem extends FilterItem {

    // defaultsMask bits 0x40, 0x80 and 0x100 select the defaults of description, intensity and amount
    public DefaultFilterItem(FilterInfo filterInfo, int parentType, int parentOrder, boolean highlighted,
                             boolean locked, String barColor, String description) {
        // 0x180 sets bits 0x80 and 0x100 but not 0x40, so intensity and amount become 0.0 and the
        // description passed in is kept.
        this(filterInfo, parentType, parentOrder, highlighted, locked, barColor, description, 0.0F, 0.0F, 0x180);
    }

    public DefaultFilterItem(FilterInfo filterInfo, int parentType, int parentOrder, boolean highlighted,
                             boolean locked, String barColor, String description, float intensity, float amount,
                             int defaultsMask) {
        // The mask is resolved here, so FilterItem's plain constructor gets final values. For
        // example, mask 0x40 replaces the description with null.
        super(filterInfo, parentType, parentOrder, highlighted, locked, barColor,
                (defaultsMask & 0x40) != 0 ? null : description,
                (defaultsMask & 0x80) != 0 ? 0.0F : intensity,
                (defaultsMask & 0x100) != 0 ? 0.0F : amount);
        Intrinsics.checkNotNullParameter(filterInfo, "filterInfo");
        Intrinsics.checkNotNullParameter(barColor, "barColor");
    }
}
