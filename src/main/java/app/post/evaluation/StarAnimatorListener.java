package app.post.evaluation;

import android.animation.Animator;

/**
 * hasRated stays true only while the star animation runs.
 */
public final class StarAnimatorListener implements Animator.AnimatorListener {
    public final StarChangeListener holder;
    public final float rating;
    private boolean submitted;

    public StarAnimatorListener(StarChangeListener listener, float rating) {
        this.holder = listener;
        this.rating = rating;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.submitted = false;
        this.holder.adapterItem.hasRated = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Both end and cancel clear the flag; whichever runs first submits the rating, so an
        // interrupted animation still records the vote once.
        this.holder.adapterItem.hasRated = false;
        if (!this.submitted) {
            this.submitted = true;
            this.holder.adapterItem.applyRating(this.holder.adapterItem.content, this.rating, this.holder.position);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.holder.adapterItem.hasRated = false;
        if (!this.submitted) {
            this.submitted = true;
            this.holder.adapterItem.applyRating(this.holder.adapterItem.content, this.rating, this.holder.position);
        }
    }
}
