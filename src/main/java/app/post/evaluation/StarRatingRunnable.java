package app.post.evaluation;

/**
 * When run, applies the captured rating to the listener's item at the position the listener
 * captured.
 */
public final class StarRatingRunnable implements Runnable {
    public final StarChangeListener adapterItem;
    public final float rating;

    public StarRatingRunnable(StarChangeListener listener, float rating) {
        this.adapterItem = listener;
        this.rating = rating;
    }

    @Override
    public final void run() {
        this.adapterItem.adapterItem.applyRating(this.adapterItem.adapterItem.content, this.rating, this.adapterItem.position);
    }
}
