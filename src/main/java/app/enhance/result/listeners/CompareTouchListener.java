/*
 * Drives the hold-to-compare gesture on the enhance result page: each touch event toggles the
 * fragment's preview through EnhanceResultFragment.showPreview, and the end of a press reports one
 * analytics event.
 */
package app.enhance.result.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsLogger;

public final class CompareTouchListener implements View.OnTouchListener {
    public final EnhanceResultFragment fragment;

    public CompareTouchListener(EnhanceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kotlin null check that throws if the framework passes a null event.
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        int action = motionEvent.getAction();
        // DOWN turns the preview on; UP or CANCEL turns it off and logs one compare event per
        // press.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                EnhanceResultFragment.showPreview(this.fragment, false);
                AnalyticsLogger.logEvent("enhance_result_page_compare_click");
            }
        } else {
            EnhanceResultFragment.showPreview(this.fragment, true);
        }
        // Returning true consumes the gesture, which keeps this view receiving the UP or CANCEL
        // that follows DOWN; other actions such as MOVE pass through both branches without effect.
        return true;
    }
}
