/*
 * Provides the list item for one filter. It builds the EffectItem base from the FilterInfo's name,
 * group, preview URL and download path, keeps display flags and a bar color, and carries mutable
 * description, intensity and amount. Its ItemDisplayable methods read from the FilterInfo. The
 * no-filter entry is found by comparing against FilterInfo's shared no-filter value. The second
 * constructor turns a defaults mask into the values used by the first.
 */
package app.editor.adapter;

import android.net.Uri;

import app.editor.menu.EffectItem;

import com.elmerio.photoeditor.edit.bean.FilterInfo;

import kotlin.jvm.internal.Intrinsics;

public class FilterItem extends EffectItem implements ItemDisplayable {
    public final FilterInfo filterInfo;
    public final boolean highlighted;
    public final boolean locked;
    public final String barColor;
    public String description;
    public float intensity;
    public float amount;

    public FilterItem(FilterInfo filterInfo, int parentType, int parentOrder, boolean highlighted, boolean locked,
                      String barColor, String description, float intensity, float amount) {
        // filterInfo is used in this super call, so a null filterInfo throws NullPointerException
        // before the check below runs. The base gets the preview URL, while getPreviewUri parses
        // the separate filter preview URI.
        super(filterInfo.getElementName(), filterInfo.getElementGroupName(), parentType, filterInfo.getPreviewUrl(),
                filterInfo.getDownloadItemFilePath(), parentOrder, filterInfo, false, 128);
        Intrinsics.checkNotNullParameter(filterInfo, "filterInfo");
        Intrinsics.checkNotNullParameter(barColor, "barColor");
        this.filterInfo = filterInfo;
        this.highlighted = highlighted;
        this.locked = locked;
        this.barColor = barColor;
        this.description = description;
        this.intensity = intensity;
        this.amount = amount;
    }

    // defaultsMask bits 0x40, 0x80 and 0x100 select the defaults of description, intensity and amount
    public FilterItem(FilterInfo filterInfo, int parentType, int parentOrder, boolean highlighted, boolean locked,
                      String barColor, String description, float intensity, float amount, int defaultsMask) {
        // Each set bit swaps in a default: 0x40 gives a null description, 0x80 zero intensity, and
        // 0x100 zero amount. For example, 0x180 keeps the description and zeroes both numbers.
        this(filterInfo, parentType, parentOrder, highlighted, locked, barColor,
                (defaultsMask & 0x40) != 0 ? null : description,
                (defaultsMask & 0x80) != 0 ? 0.0F : intensity,
                (defaultsMask & 0x100) != 0 ? 0.0F : amount);
    }

    @Override
    public Uri getPreviewUri() {
        // Uri.parse does not validate the string and throws on null, so a null filter preview URI
        // fails here.
        Uri uri = Uri.parse(filterInfo.getFilterPreviewUri());
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(filterInfo.filterPreviewUri)");
        return uri;
    }

    @Override
    public String getShowName() {
        return filterInfo.getElementShowName();
    }

    @Override
    public String getBarColor() {
        return barColor;
    }

    @Override
    public boolean isNone() {
        // Uses equals, so any FilterInfo equal to the shared no-filter value counts as none, not
        // only that one instance.
        return Intrinsics.areEqual(filterInfo, FilterInfo.Companion.getNoFilter());
    }

    @Override
    public boolean isFirstParentOrder() {
        // The no-filter entry never counts as first, even at order 0; for example, order 0 with a
        // real filter gives true, and order 0 with no filter gives false.
        return parentOrder == 0 && !Intrinsics.areEqual(filterInfo, FilterInfo.Companion.getNoFilter());
    }

    public final String getDescription() {
        return description;
    }
}
