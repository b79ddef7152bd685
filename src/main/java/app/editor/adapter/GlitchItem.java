/*
 * Provides the list item for one glitch effect. It builds the EffectItem base from GlitchInfo
 * fields and keeps highlighted, locked and bar-color values, and its display methods read from the
 * GlitchInfo. Its preview URI is parsed from the same preview URL given to the base.
 */
package app.editor.adapter;

import android.net.Uri;

import app.editor.menu.EffectItem;

import com.elmerio.photoeditor.edit.bean.GlitchInfo;

import kotlin.jvm.internal.Intrinsics;

public class GlitchItem extends EffectItem implements ItemDisplayable {
    public final GlitchInfo glitchInfo;
    public final boolean highlighted;
    public final boolean locked;
    public final String barColor;

    public GlitchItem(GlitchInfo glitchInfo, int parentType, int parentOrder, boolean highlighted, boolean locked,
                      String barColor) {
        // glitchInfo is used in this super call before the null check below runs, so a null
        // glitchInfo throws NullPointerException first.
        super(glitchInfo.getElementName(), glitchInfo.getElementGroupName(), parentType, glitchInfo.getPreviewUrl(),
                glitchInfo.getDownloadItemFilePath(), parentOrder, glitchInfo, false, 128);
        Intrinsics.checkNotNullParameter(glitchInfo, "glitchInfo");
        Intrinsics.checkNotNullParameter(barColor, "barColor");
        this.glitchInfo = glitchInfo;
        this.highlighted = highlighted;
        this.locked = locked;
        this.barColor = barColor;
    }

    @Override
    public Uri getPreviewUri() {
        Uri uri = Uri.parse(glitchInfo.getPreviewUrl());
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(glitchInfo.previewUrl)");
        return uri;
    }

    @Override
    public String getShowName() {
        return glitchInfo.getElementShowName();
    }

    @Override
    public String getBarColor() {
        return barColor;
    }

    @Override
    public boolean isNone() {
        // The none entry is identified by an element name equal to the literal "none";
        // Intrinsics.areEqual returns false for a null name instead of throwing.
        return Intrinsics.areEqual((Object) glitchInfo.getElementName(), (Object) "none");
    }

    @Override
    public boolean isFirstParentOrder() {
        // Any item with parent order 0 counts as first here, with no exclusion for the none entry.
        return parentOrder == 0;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final boolean isLocked() {
        return locked;
    }
}
