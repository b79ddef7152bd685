/*
 * Binds one post photo list item. It shows or hides views from the PostPersonDataItem's
 * isOffending and isBigger flags, and it sends cover and share clicks to a PostPersonClickListener
 * together with the view model. The three setters each set their own dirty bit. executeBindings()
 * recomputes visibilities when the view model bit or the full-rebind bit is set, and it attaches
 * the click listeners only after invalidateAll(). The listener and the like count are read when a
 * click arrives, so their setters change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.post.evaluation.PostPersonClickListener;
import app.post.evaluation.PostPersonDataItem;
import app.ui.click.PositionClickListener;

import com.elmerio.photoeditor.edit.ui.post.widget.PostProgressView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

import photoeditor.collage.maker.photo.editor.R;

public class PostPhotoItemBinding extends PostItemBinding implements PositionClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 12 are found by view id; slots 0 to 8 have no entry here, and the constructor
     * clears their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_container, 9);
        sViewsWithIds.put(R.id.view_mask, 10);
        sViewsWithIds.put(R.id.iv_post_no, 11);
        sViewsWithIds.put(R.id.tv_offending, 12);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickCallback1;
    public final View.OnClickListener clickCallback2;
    /**
     * Bits: 0x1 is the like count, 0x2 the listener, 0x4 the view model, and 0x8 the full rebind
     * set by invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public PostPhotoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, covering indexes 0 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private PostPhotoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the parent's parameter order, which is not the slot order; for
        // example, the first argument is bindings[9], the image_container.
        super(bindingComponent, root, 0,
                (RoundedConstraintLayout) bindings[9],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[11],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[10],
                (PostProgressView) bindings[8]);
        // These are the views with no id entry whose tags are cleared; executeBindings() later
        // changes their visibility or attaches listeners to them.
        avatar.setTag(null);
        cover.setTag(null);
        shareIcon.setTag(null);
        moreIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        nameText.setTag(null);
        likeText.setTag(null);
        commentText.setTag(null);
        progressView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // 1 is the cover click and 2 the share click; this must match onItemClick and the
        // listeners attached in executeBindings().
        clickCallback1 = new PositionClickListener(this, 1);
        clickCallback2 = new PositionClickListener(this, 2);
        // This runs after both listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during the pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostPersonDataItem viewModel = this.viewModel;
        // 0 is View.VISIBLE. The avatar keeps it unless the post is not bigger.
        int avatarVisibility = 0;
        int detailsVisibility;
        int moreIconVisibility;

        // 0xc is the view model bit 0x4 plus the full-rebind bit 0x8. A setViewModel call alone
        // gives 0x4, which passes; a setPostInfo call alone gives 0x2, which skips the recompute.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean isOffendingViewModel;
            boolean isBiggerViewModel;
            // A null view model counts as neither offending nor bigger, so the details and the
            // more icon show and the avatar is hidden.
            if (viewModel != null) {
                isOffendingViewModel = viewModel.isOffending;
                isBiggerViewModel = viewModel.isBigger;
            } else {
                isBiggerViewModel = false;
                isOffendingViewModel = false;
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (isOffendingViewModel) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (isBiggerViewModel) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // offending posts hide their details, bigger ones show the avatar instead of the more icon
            detailsVisibility = isOffendingViewModel ? View.GONE : View.VISIBLE;
            moreIconVisibility = isBiggerViewModel ? View.GONE : View.VISIBLE;
            // For example, isBigger true and isOffending false gives avatar VISIBLE, more icon
            // GONE and details VISIBLE.
            if (!isBiggerViewModel) {
                avatarVisibility = View.GONE;
            }
        } else {
            // These defaults are never applied, because the apply block below uses the same 0xc
            // test.
            detailsVisibility = 0;
            moreIconVisibility = 0;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.avatar.setVisibility(avatarVisibility);
            // The share icon follows the same details visibility as the text and progress views.
            this.shareIcon.setVisibility(detailsVisibility);
            this.moreIcon.setVisibility(moreIconVisibility);
            this.nameText.setVisibility(detailsVisibility);
            this.likeText.setVisibility(detailsVisibility);
            this.commentText.setVisibility(detailsVisibility);
            this.progressView.setVisibility(detailsVisibility);
        }
        // Only invalidateAll() sets 0x8, so listeners are attached once and are not reattached when a setter
        // runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cover.setOnClickListener(clickCallback1);
            this.shareIcon.setOnClickListener(clickCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Case 1 passes the view model and the like count as an int; case 2 passes only the view
        // model. Both do nothing while no postInfo is set.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                Integer likeCount = this.likeCount;
                PostPersonClickListener postInfo = this.postInfo;
                PostPersonDataItem viewModel = this.viewModel;
                if (postInfo != null) {
                    postInfo.onPersonClickAt(viewModel, likeCount.intValue());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PostPersonClickListener postInfo = this.postInfo;
                PostPersonDataItem viewModel = this.viewModel;
                if (postInfo != null) {
                    postInfo.onPersonClick(viewModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which passes both the visibility mask 0xc and the
            // listener test.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPostInfo(PostPersonClickListener value) {
        // The listener is read only in onItemClick, so bit 0x2 triggers no view update of its own.
        this.postInfo = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PostPersonDataItem value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the view model's property id; the pass that follows recomputes
        // visibilities because bit 0x4 is in 0xc.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLikeCount(Integer value) {
        // Read only when the cover is clicked, so bit 0x1 changes no view.
        this.likeCount = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
}
