/*
 * Menu entry for one frame, built from a FrameInfo. Its name, group name, preview URL and
 * downloaded file path are passed to the EffectItem base along with its order and parent order.
 * Equality, hashing and toString use only frameInfo, order and parOrder, so colorItem and
 * colorFlag do not affect them.
 */
package app.edit.frame.model;

import kotlin.jvm.internal.Intrinsics;

import app.editor.menu.EffectItem;

import com.elmerio.photoeditor.edit.bean.FrameInfo;
import com.elmerio.photoeditor.edit.ui.frame.ColorItemData;

public final class FrameEffectData extends EffectItem {
    public ColorItemData colorItem;
    public boolean colorFlag;
    public final FrameInfo frameInfo;
    public final int order;
    public int parOrder;

    public FrameEffectData(FrameInfo frameInfo, int order, int parOrder) {
        super(frameInfo.getElementName(), frameInfo.getElementGroupName(), parOrder, frameInfo.getPreviewUrl(), frameInfo.getDownloadItemFilePath(), order, frameInfo, false, 128);
        Intrinsics.checkNotNullParameter(frameInfo, "frameInfo");
        this.frameInfo = frameInfo;
        this.order = order;
        this.parOrder = parOrder;
        // Computed once here from inherited fields: true when the parent type is exactly "Color"
        // or the item is downloaded. isAvailable reports this value, which holds until colorFlag
        // is reassigned.
        this.colorFlag = Intrinsics.areEqual((Object) this.parentType, (Object) "Color") || this.downloaded;
    }

    @Override
    public boolean isAvailable() {
        return this.colorFlag;
    }

    /** The frame's group name, logged as its type. */
    public final String getType() {
        return parentType;
    }

    public final ColorItemData getColorItem() {
        return this.colorItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameEffectData)) {
            return false;
        }
        FrameEffectData frameEffectData = (FrameEffectData) other;
        if (!Intrinsics.areEqual(this.frameInfo, frameEffectData.frameInfo) || this.order != frameEffectData.order || this.parOrder != frameEffectData.parOrder) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a frameInfo hash h, order 2 and parOrder 1 give (h*31 + 2)*31 + 1. parOrder is
        // mutable, so it must not change while the object sits in a hashed collection.
        FrameInfo frameInfo = this.frameInfo;
        return Integer.hashCode(this.parOrder) + ((Integer.hashCode(this.order) + ((frameInfo != null ? frameInfo.hashCode() : 0) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FrameEffectData(frameInfo=");
        builder.append(this.frameInfo);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", parOrder=");
        builder.append(this.parOrder);
        builder.append(")");
        return builder.toString();
    }
}
