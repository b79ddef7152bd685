/*
 * Holds the item, the view holder and the bound position for the star view's callbacks.
 * StarAnimatorListener and StarRatingRunnable read the item and the position from it.
 */
package app.post.evaluation;

import app.editor.adapter.BindingViewHolder;

import com.elmerio.photoeditor.inspiration.view.InspirationStarView;

public final class StarChangeListener implements InspirationStarView.OnStarChangeListener {

    public final PostEvaluationAdapterItem adapterItem;
    public final BindingViewHolder holder;
    public final int position;

    public StarChangeListener(PostEvaluationAdapterItem adapterItem, BindingViewHolder holder, int position) {
        this.adapterItem = adapterItem;
        this.holder = holder;
        this.position = position;
    }
}
