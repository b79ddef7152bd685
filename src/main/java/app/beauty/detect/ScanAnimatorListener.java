/*
 * Listens to the face-scan animator. On end or on cancel it calls the fragment's
 * finishDetectAnimation. On a cancel that arrives while faceDetected is still null, it also stamps
 * lastTime and logs the elapsed scan time. Start and repeat events are ignored.
 */
package app.beauty.detect;

import android.animation.Animator;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.bitmap.EffectAnalytics;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ScanAnimatorListener implements Animator.AnimatorListener {
    public final BeautyEditorFragment fragment;

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public ScanAnimatorListener(BeautyEditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Android's Animator.cancel calls onAnimationCancel and then onAnimationEnd, so a cancelled
     * scan reaches finishDetectAnimation through both methods.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        BeautyEditorFragment.finishDetectAnimation(this.fragment);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        BeautyEditorFragment.finishDetectAnimation(this.fragment);
        // faceDetected is a nullable Boolean, and the cancel event is logged only while it holds
        // neither true nor false.
        if (this.fragment.faceDetected == null) {
            this.fragment.lastTime = System.currentTimeMillis();
            // lastTime is in milliseconds from currentTimeMillis. The difference lastTime minus
            // startTime is formatted by formatTimeRange; for example, 4500 minus 1000 passes 3500.
            EffectAnalytics.INSTANCE.logEvent("beauty_face_scan_cancel", MapsKt.mapOf(new Pair[]{new Pair("time", this.fragment.formatTimeRange(this.fragment.lastTime - this.fragment.startTime))}));
        }
    }
}
