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
    public final boolean onTouch(View view2, MotionEvent motionEvent) {
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and turns the preview on; 1 (UP) or 3 (CANCEL) turns it off and logs
        // one compare event per press.
        if (action != 0) {
            if (action == 1 || action == 3) {
                EnhanceResultFragment.showPreview(this.fragment, false);
                AnalyticsLogger.logEvent("enhance_result_page_compare_click");
            }
        } else {
            EnhanceResultFragment.showPreview(this.fragment, true);
        }
        // Consuming DOWN keeps the rest of the gesture coming to this listener.
        return true;
    }
}
