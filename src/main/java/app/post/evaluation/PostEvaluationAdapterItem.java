/*
 * Binds one post to a rating row in a FlexibleAdapter list. A full bind resets the star bar and
 * shows the post's title and photo, taken from a local bitmap when present and otherwise loaded
 * from its URL. Each bind, whether full or partial, switches between the star input and the result
 * bar according to hasEvaluation. It also refreshes the vote and percent texts and attaches new
 * star and icon listeners carrying the current position. Ratings from the star view come back
 * through applyRating, which marks the post evaluated and forwards the rating to the
 * PostEvaluationListener.
 */
package app.post.evaluation;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemPostEvaluationBinding;
import app.editor.adapter.BindingViewHolder;
import app.editor.adapter2.DataBindingItem;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostContent;

import com.bumptech.glide.RequestBuilder;

import java.util.List;

import photoeditor.collage.maker.photo.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class PostEvaluationAdapterItem extends DataBindingItem {
    public final TestPostContent content;
    /**
     * Set to true by StarAnimatorListener while a star animation runs, and false again when it
     * ends or is cancelled.
     */
    public boolean hasRated;
    public final PostEvaluationListener listener;


    public PostEvaluationAdapterItem(TestPostContent testPostContent, PostEvaluationListener listener) {
        super();
        Intrinsics.checkNotNullParameter(testPostContent, "testPostContent");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.content = testPostContent;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_post_evaluation;
    }

    /**
     * Marks the post evaluated even when it has no test id, so the next bind shows the result
     * view. The listener hears only about posts with a test id. The float rating is cut to an int,
     * so 4.6 becomes 4. The listener receives this item's content; callers pass that same content
     * as postContent.
     */
    public final void applyRating(TestPostContent postContent, float rating, int position) {
        postContent.setHasEvaluation(true);
        if (postContent.getTest_id() != null) {
            this.listener.onEvaluateAt(this.content, (int) rating, position);
        }

    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        // A full bind resets the stars and reloads the photo; payload updates skip that
        boolean isFullBind = payloads == null || payloads.isEmpty();
        if (isFullBind) {
            ((ItemPostEvaluationBinding)holder.binding).starView.setStarMark(0.0F);
            ((ItemPostEvaluationBinding)holder.binding).starView.setMarkEnable(true);
            TextView describeText = ((ItemPostEvaluationBinding)holder.binding).subtitleText;
            Intrinsics.checkNotNullExpressionValue(describeText, "holder.dataBinding.tvDescribe");
            describeText.setText(content.getTitle());
            if (content.getLocalBitmap() != null) {
                ((ItemPostEvaluationBinding)holder.binding).roundImage.setImageBitmap(content.getLocalBitmap());
            } else {
                // Glide is sized to the image view's current width and height, so the decoded
                // photo matches the view's measured size.
                RequestBuilder request = com.bumptech.glide.Glide.with(holder.itemView).load(content.getTest_url());
                ImageView photo = ((ItemPostEvaluationBinding)holder.binding).roundImage;
                Intrinsics.checkNotNullExpressionValue(photo, "holder.dataBinding.ivPhoto");
                int width = photo.getWidth();
                photo = ((ItemPostEvaluationBinding)holder.binding).roundImage;
                Intrinsics.checkNotNullExpressionValue(photo, "holder.dataBinding.ivPhoto");
                Intrinsics.checkNotNullExpressionValue(((RequestBuilder) request.override(width, photo.getHeight())).into(((ItemPostEvaluationBinding)holder.binding).roundImage), "Glide.with(holder.itemVi\u2026lder.dataBinding.ivPhoto)");
            }
        }

        // Evaluated posts show the progress bar and percent text in place of the stars and
        // subtitle. Unevaluated posts show the opposite. Every view is set either way because
        // holders are recycled between posts.
        if (content.getHasEvaluation()) {
            ViewGroup progress = ((ItemPostEvaluationBinding)holder.binding).progressView;
            Intrinsics.checkNotNullExpressionValue(progress, "holder.dataBinding.postProgress");
            progress.setVisibility(View.VISIBLE);
            TextView text = ((ItemPostEvaluationBinding)holder.binding).infoText;
            Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvPercent");
            text.setVisibility(View.VISIBLE);
            View star = ((ItemPostEvaluationBinding)holder.binding).starView;
            Intrinsics.checkNotNullExpressionValue(star, "holder.dataBinding.ratingStar");
            star.setVisibility(View.GONE);
            text = ((ItemPostEvaluationBinding)holder.binding).subtitleText;
            Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvDescribe");
            text.setVisibility(View.GONE);
            ((ItemPostEvaluationBinding)holder.binding).progressView.updateProgress(this.content, false);
        } else {
            ViewGroup progress = ((ItemPostEvaluationBinding)holder.binding).progressView;
            Intrinsics.checkNotNullExpressionValue(progress, "holder.dataBinding.postProgress");
            progress.setVisibility(View.GONE);
            TextView text = ((ItemPostEvaluationBinding)holder.binding).infoText;
            Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvPercent");
            text.setVisibility(View.GONE);
            View star = ((ItemPostEvaluationBinding)holder.binding).starView;
            Intrinsics.checkNotNullExpressionValue(star, "holder.dataBinding.ratingStar");
            star.setVisibility(View.VISIBLE);
            text = ((ItemPostEvaluationBinding)holder.binding).subtitleText;
            Intrinsics.checkNotNullExpressionValue(text, "holder.dataBinding.tvDescribe");
            text.setVisibility(View.VISIBLE);
        }

        // The vote and percent texts are refreshed on every bind, including payload-only binds.
        TextView label = ((ItemPostEvaluationBinding)holder.binding).footerText;
        Intrinsics.checkNotNullExpressionValue(label, "holder.dataBinding.tvVotes");
        label.setText(content.getShowTotalVotes());
        label = ((ItemPostEvaluationBinding)holder.binding).infoText;
        Intrinsics.checkNotNullExpressionValue(label, "holder.dataBinding.tvPercent");
        label.setText(String.valueOf(content.getTotalPercent()));
        ((ItemPostEvaluationBinding)holder.binding).starView.setOnStarChangeListener(new StarChangeListener(this, holder, position));
        ((ItemPostEvaluationBinding)holder.binding).iconView.setOnClickListener(new VerifyNetClickListener(this));
    }


}
