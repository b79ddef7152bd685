/*
 * Tracks a star animation that ends in one rating submission. Start resets the submitted guard and
 * sets the item's hasRated flag. End or cancel, whichever comes first, clears the flag and calls
 * applyRating once with the rating and the position captured by the StarChangeListener.
 */
package app.post.evaluation;

import android.animation.Animator;

public final class StarAnimatorListener implements Animator.AnimatorListener {
    public final StarChangeListener listener;
    public final float rating;
    private boolean submitted;

    public StarAnimatorListener(StarChangeListener listener, float rating) {
        this.listener = listener;
        this.rating = rating;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The guard is reset on start, so restarting the same animator submits again.
        this.submitted = false;
        this.listener.adapterItem.hasRated = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Both end and cancel clear the flag; whichever runs first submits the rating, so an
        // interrupted animation still records the vote once.
        this.listener.adapterItem.hasRated = false;
        if (!this.submitted) {
            this.submitted = true;
            this.listener.adapterItem.applyRating(this.listener.adapterItem.content, this.rating, this.listener.position);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.listener.adapterItem.hasRated = false;
        if (!this.submitted) {
            this.submitted = true;
            this.listener.adapterItem.applyRating(this.listener.adapterItem.content, this.rating, this.listener.position);
        }
    }
}
