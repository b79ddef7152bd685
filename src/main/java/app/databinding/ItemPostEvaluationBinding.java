/*
 * Stores eight of the eleven views a post evaluation item receives, dropping the plain view, the
 * guideline and the space. Two getters return stored views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.post.widget.PostProgressView;
import com.elmerio.photoeditor.inspiration.view.InspirationStarView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemPostEvaluationBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView footerText;
    public final RoundImageView roundImage;
    public final InspirationStarView starView;
    public final PostProgressView progressView;
    public final TextView infoText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order, so a subclass must pass views in this sequence:
     * the round image before the icon, and the progress view before the star view.
     */
    public ItemPostEvaluationBinding(Object bindingComponent, View root, int localFieldCount, View view, Guideline guideline, RoundImageView roundImage, ImageView iconView, PostProgressView progressView, InspirationStarView starView, Space space, TextView titleText, TextView subtitleText, TextView infoText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.roundImage = roundImage;
        this.iconView = iconView;
        this.progressView = progressView;
        this.starView = starView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.footerText = footerText;
    }

    public InspirationStarView getEvaluationStar() { return starView; }
    /**
     * Returns titleText, the first of the four texts, under the name getRewardView.
     */
    public TextView getRewardView() { return titleText; }
}
