/*
 * Submits a rating when run, using the item and the bound position held by its StarChangeListener.
 */
package app.post.evaluation;

public final class StarRatingRunnable implements Runnable {
    public final StarChangeListener listener;
    public final float rating;

    public StarRatingRunnable(StarChangeListener listener, float rating) {
        this.listener = listener;
        this.rating = rating;
    }

    @Override
    public final void run() {
        this.listener.adapterItem.applyRating(this.listener.adapterItem.content, this.rating, this.listener.position);
    }
}
