/*
 * Abstract data binding for one post row. It exposes the avatar, cover, action icons, name, time,
 * like and comment texts, a divider and a PostProgressView. It also declares setters for a like
 * count, a PostPersonClickListener and a PostPersonDataItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.post.evaluation.PostPersonClickListener;
import app.post.evaluation.PostPersonDataItem;

import com.elmerio.photoeditor.edit.ui.post.widget.PostProgressView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class PostItemBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final TextView commentText;
    public final ImageView cover;
    public final View divider;
    public final ImageView likeIcon;
    public final TextView likeText;
    /**
     * likeCount, postInfo and viewModel are not final and start null because the constructor does
     * not assign them; a null Integer count is distinct from zero.
     */
    public Integer likeCount;
    public final ImageView moreIcon;
    public final TextView nameText;
    public PostPersonClickListener postInfo;
    public final PostProgressView progressView;
    public final ImageView shareIcon;
    public final TextView timeText;
    public PostPersonDataItem viewModel;

    public abstract void setLikeCount(Integer num);

    public abstract void setPostInfo(PostPersonClickListener postPersonClickListener);

    public abstract void setViewModel(PostPersonDataItem postPersonDataItem);

    /**
     * The RoundedConstraintLayout argument is not kept. The five ImageViews map to avatar, cover
     * and the like, share and more icons, and the four TextViews map to the name, time, like and
     * comment text.
     */
    public PostItemBinding(Object obj, View view, int i, RoundedConstraintLayout roundedConstraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2, PostProgressView postProgressView) {
        super(obj, view, i);
        this.avatar = imageView;
        this.cover = imageView2;
        this.likeIcon = imageView3;
        this.shareIcon = imageView4;
        this.moreIcon = imageView5;
        this.nameText = textView;
        this.timeText = textView2;
        this.likeText = textView3;
        this.commentText = textView4;
        this.divider = view2;
        this.progressView = postProgressView;
    }
}
