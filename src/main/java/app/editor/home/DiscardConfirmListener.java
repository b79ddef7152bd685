/*
 * Confirm handler for the discard dialog. It records what the user was doing when they discarded,
 * sends a second event through the analytics logger, and then leaves the editor with
 * exitEditor(true).
 */
package app.editor.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.bitmap.EffectAnalytics;

import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment;

import app.analytics.AnalyticsLogger;
import app.analytics.ParamsBuilder;
import android.util.Log;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DiscardConfirmListener implements View.OnClickListener {
    public final HomeEditorFragment fragment;

    public DiscardConfirmListener(HomeEditorFragment homeEditorFragment) {
        this.fragment = homeEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        EffectAnalytics effectAnalytics = EffectAnalytics.INSTANCE;
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair<>("from", "edit");
        String s = this.fragment.getViewModel().getLastEditType();
        pairArr[1] = new Pair<>("last_feature", s);
        // The step count arrives as an Object. checkNotNull throws if it is null, which ends the
        // click before any event is logged or the editor is left.
        Object featureUseNum = this.fragment.getViewModel().getEditStepCount();
        Intrinsics.checkNotNull(featureUseNum);
        // The count is sent as a decimal string, so 3 becomes "3".
        pairArr[2] = new Pair<>("feature_use_num", String.valueOf(((Number) featureUseNum).intValue()));
        String lastFeatureSave = this.fragment.getViewModel().getLastEditAction();
        pairArr[3] = new Pair<>("last_feature_save", lastFeatureSave);
        effectAnalytics.logEvent("discard_button_click", MapsKt.mapOf(pairArr));
        ParamsBuilder params = HomeEditorFragment.getEventParams(this.fragment);
        Intrinsics.checkNotNullParameter("edit_page_discard_button_click", "event");
        // The second event is sent only while the logger is enabled. In debug mode its parameters
        // are also written to logcat.
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: edit_page_discard_button_click, parameters: " + params);
            }
            AnalyticsLogger.logEvent("edit_page_discard_button_click", params);
        }
        // Runs last, so every viewmodel value above is read before the editor is exited.
        this.fragment.exitEditor(true);
    }
}
