/*
 * Menu item data for one brush, built from a BrushInfo whose element name serves as both labels
 * passed to EffectItem. The built-in Neon, Solid and Dotted brushes get a bundled drawable in
 * iconRes. A brush with such an icon counts as downloaded; any other brush counts only when its
 * Downloadable reports true. A type of 1 marks first parent order.
 */
package app.brush.edit;

import com.elmerio.photoeditor.download.Downloadable;
import com.elmerio.photoeditor.edit.bean.BrushInfo;

import app.editor.menu.EffectItem;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrushEffectData extends EffectItem {
    public final BrushInfo brushInfo;
    public final int type;
    /**
     * -1 means no bundled icon; BrushLocalItemModel and BrushItemClickListener test for this
     * value.
     */
    public int iconRes = -1;

    public BrushEffectData(BrushInfo brushInfo, int type) {
        super(brushInfo.getElementName(), brushInfo.getElementName(), type, brushInfo.getPreviewUrl(), brushInfo.getDownloadItemFilePath(), type, brushInfo, false);
        // Java runs super(...) first, so a null brushInfo fails in the getter calls there before
        // this check is reached.
        Intrinsics.checkNotNullParameter(brushInfo, "brushInfo");
        this.brushInfo = brushInfo;
        this.type = type;
        String name = getName();
        int iconRes = -1;
        // Built-in brushes ship a local icon.
        switch (name.hashCode()) {
            case 2424310:
                if (name.equals("Neon")) {
                    iconRes = R.drawable.brush_neon;
                }
                break;
            case 80066187:
                if (name.equals("Solid")) {
                    iconRes = R.drawable.brush_solid;
                }
                break;
            case 2052863562:
                if (name.equals("Dotted")) {
                    iconRes = R.drawable.brush_dotted;
                }
                break;
        }
        this.iconRes = iconRes;
    }

    @Override
    public boolean isFirstParentOrder() {
        return this.type == 1;
    }

    @Override
    public boolean isDownloaded() {
        boolean downloaded = true;
        if (this.iconRes != -1) {
            return true;
        }
        Downloadable downloadable = getDownloadable();
        // A null Downloadable and one whose isDownloaded is not true both give false.
        if (!Intrinsics.areEqual(downloadable != null ? downloadable.isDownloaded() : null, Boolean.valueOf(true))) {
            downloaded = false;
        }
        return downloaded;
    }
}
