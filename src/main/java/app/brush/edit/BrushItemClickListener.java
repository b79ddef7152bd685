/*
 * Handles taps on the brush effect list. A tap on an unselected row clears the selected sticker's
 * record, moves the single selection there, refreshes the new and previous rows and logs the
 * feature. Every tap then turns off the eraser and logs the brush by name. It shows the color list
 * only for items with a bundled icon or no data, runs the item's click handling and stores its
 * name.
 */
package app.brush.edit;

import android.view.View;
import android.widget.ImageView;

import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;
import com.elmerio.photoeditor.edit.ui.brush.BrushSticker;

import app.databinding.BrushEditorBinding;

import app.analytics.AnalyticsLogger;

import androidx.fragment.app.FragmentActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class BrushItemClickListener implements FlexibleAdapter.OnItemClickListener {
    public final BrushEditorFragment fragment;

    public BrushItemClickListener(BrushEditorFragment brushEditorFragment) {
        this.fragment = brushEditorFragment;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        BrushEffectData effectData = this.fragment.getEffectItem(position);
        // Re-tapping the selected row skips the selection change, but everything after this block
        // still runs, including the logging.
        if (!this.fragment.adapter.isSelected(position)) {
            BrushSticker selectedSticker = this.fragment.selectedSticker();
            if (selectedSticker != null) {
                selectedSticker.clearRecord();
            }
            this.fragment.adapter.clearSelection();
            this.fragment.adapter.toggleSelection(position);
            // The select payload makes BrushItemModel refresh only state and selection instead of
            // reloading the preview image.
            this.fragment.adapter.notifyItemChanged(position, "select");
            int previousIndex = this.fragment.selectedIndex;
            // A negative selectedIndex skips the old-row refresh, since there is no earlier row to
            // repaint.
            if (previousIndex >= 0) {
                this.fragment.adapter.notifyItemChanged(previousIndex, "select");
            }
            this.fragment.selectedIndex = position;
            String featureName = this.fragment.getFeatureName();
            AnalyticsLogger.logEvent("effects_click", MapsKt.mapOf(new Pair("effects_type", featureName)));
        }
        ImageView imageView = ((BrushEditorBinding) this.fragment.getBinding()).imgEraser;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgEraser");
        imageView.setSelected(false);
        // An item order of 1 marks the first item, which gets an extra brush_1st_item_click event.
        if (effectData != null && effectData.getItemOrder() == 1) {
            String itemName = effectData.getName();
            AnalyticsLogger.logEvent("brush_1st_item_click", MapsKt.mapOf(new Pair("name", itemName)));
        }
        if (effectData != null) {
            String str = effectData.getName();
            if (str != null) {
                AnalyticsLogger.logEvent("brush_click", MapsKt.mapOf(new Pair("name", str)));
                // This second effects_click carries the brush name, while the one logged on a new
                // selection carries the feature name.
                AnalyticsLogger.logEvent("effects_click", MapsKt.mapOf(new Pair("effects_type", str)));
            }
        }
        // Items with a bundled icon, or a null item, show the color list; items that use only a
        // downloaded image hide it.
        if (effectData == null || effectData.iconRes != -1) {
            this.fragment.setColorListVisible(true);
        } else {
            this.fragment.setColorListVisible(false);
        }
        if (effectData != null) {
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            effectData.handleClick(requireActivity);
        }
        this.fragment.initialItemName = effectData != null ? effectData.getName() : null;
        return false;
    }
}
