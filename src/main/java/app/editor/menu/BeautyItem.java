/*
 * Immutable record pairing a numeric beauty id with its BeautyEffectType and a display name; only
 * the id has a getter.
 */
package app.editor.menu;

import app.beauty.detect.BeautyEffectType;
import kotlin.jvm.internal.Intrinsics;

public final class BeautyItem {
    public final int beautyId;
    public final BeautyEffectType beautyType;
    public final String showName;

    public BeautyItem(int beautyId, BeautyEffectType beautyType, String showName) {
        // The type and the name must be non-null, while beautyId is stored without any check.
        Intrinsics.checkNotNullParameter(beautyType, "beautyType");
        Intrinsics.checkNotNullParameter(showName, "showName");
        this.beautyId = beautyId;
        this.beautyType = beautyType;
        this.showName = showName;
    }

    public final int getBeautyId() {
        return this.beautyId;
    }
}
