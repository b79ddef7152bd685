/*
 * Treats a view region as a button. A press is recorded on ACTION_DOWN, and on ACTION_UP the
 * replace picker opens and an analytics event is logged only if both the press and the release
 * fall inside hitArea. The press flag lives in a shared Ref.BooleanRef supplied by the caller, and
 * every UP clears it.
 */
package app.template.ui2;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.elmerio.photoeditor.ui.template.TemplateHomeFragment;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Ref;

/**
 * pressState.element records whether the current press began inside hitArea.
 */
public final class TemplateTouchListener implements View.OnTouchListener {
    public final RectF hitArea;
    public final Ref.BooleanRef pressState;
    public final TemplateHomeFragment fragment;

    public TemplateTouchListener(TemplateHomeFragment templateHomeFragment, Ref.BooleanRef pressState, RectF hitArea) {
        this.fragment = templateHomeFragment;
        this.pressState = pressState;
        this.hitArea = hitArea;
    }

    // Opens the picker only when the touch both starts and ends inside the hit area.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        int action = motionEvent.getAction();
        // Moves and other actions leave pressState unchanged.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                if (this.pressState.element && this.hitArea.contains(motionEvent.getX(), motionEvent.getY())) {
                    this.fragment.openReplacePicker();
                    kotlin.Pair[] pairArr = new kotlin.Pair[2];
                    // before is none only when the view model has neither multiple pipelines nor a
                    // focus change, and some otherwise; chance is always first.
                    pairArr[0] = new kotlin.Pair<>("before", !this.fragment.getViewModel().hasMultiplePipelines() && !this.fragment.getViewModel().getFocusChanged() ? "none" : "some");
                    pairArr[1] = new kotlin.Pair<>("chance", "first");
                    AnalyticsLogger.logEvent("template_editpage_choose_click", kotlin.collections.MapsKt.mapOf(pairArr));
                }
                this.pressState.element = false;
            }
        } else {
            this.pressState.element = this.hitArea.contains(motionEvent.getX(), motionEvent.getY());
        }
        // Returning true for every event, including ACTION_DOWN, keeps the later move and up
        // events coming to this listener.
        return true;
    }
}
