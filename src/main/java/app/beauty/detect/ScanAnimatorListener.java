package app.beauty.detect;

import android.animation.Animator;

import com.elmerio.photoeditor.edit.ui.beauty.BeautyEditorFragment;

import app.bitmap.EffectAnalytics;

import r.Pair;
import r.u.MapsKt;

/**
 * Ends the scan UI on both end and cancel; only a cancel can log a cancel event.
 */
public final class ScanAnimatorListener implements Animator.AnimatorListener {
    public final ParentHolder owner;

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public ScanAnimatorListener(ParentHolder parentHolder) {
        this.owner = parentHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BeautyEditorFragment.finishDetectAnimation(this.owner.this$0);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        BeautyEditorFragment.finishDetectAnimation(this.owner.this$0);
        // Null means detection had not finished, so the event counts only cancels made mid-scan.
        if (this.owner.this$0.faceDetected == null) {
            // lastTime is in milliseconds and is also stored on the fragment for later reads.
            this.owner.this$0.lastTime = System.currentTimeMillis();
            EffectAnalytics.INSTANCE.logEvent("beauty_face_scan_cancel", MapsKt.c(new Pair[]{new Pair("time", this.owner.this$0.formatTimeRange(this.owner.this$0.lastTime - this.owner.this$0.startTime))}));
        }
    }
}
