/*
 * Declares the community pack item binding. It has add and download buttons, an outlined text
 * view, icon and thumbnail images, a nested RecyclerView and two titles. It also holds two
 * variables, a selection flag and a CommunityInspirationFragment model, which are set through
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.community.detail.CommunityInspirationFragment;

import com.elmerio.photoeditor.community.widget.ButtonWithTextView;
import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class StickerPackItemBinding extends ViewDataBinding {
    /**
     * Marked nullable, like downloadButton, ivIcon, packRecyclerView and tvTitle, so callers need
     * a null check before using any of them.
     */
    @Nullable
    public final ButtonWithTextView addButton;
    @NonNull
    public final TextStokeView communityPackItemView;
    @Nullable
    public final ButtonWithTextView downloadButton;
    @Nullable
    public final AppCompatImageView ivIcon;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final RoundImageView ivThumb1;
    @Nullable
    public final RecyclerView packRecyclerView;
    @Nullable
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1434;
    @Nullable
    public Boolean mIsSelected;
    @Nullable
    public CommunityInspirationFragment mPackModel;

    /**
     * Arguments bind by position: for example, the sixth is ivThumb and the seventh is ivThumb1.
     */
    public StickerPackItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonWithTextView addButton, TextStokeView communityPackItemView
        , ButtonWithTextView downloadButton, FrameLayout packAdd, AppCompatImageView ivIcon
        , ImageView ivThumb, RoundImageView ivThumb1, RecyclerView packRecyclerView, Space space
        , TextView tvTitle, TextView tvTitle1434) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.communityPackItemView = communityPackItemView;
        this.downloadButton = downloadButton;
        this.ivIcon = ivIcon;
        this.ivThumb = ivThumb;
        this.ivThumb1 = ivThumb1;
        this.packRecyclerView = packRecyclerView;
        this.tvTitle = tvTitle;
        this.tvTitle1434 = tvTitle1434;
    }

    public abstract void setPackModel(@Nullable CommunityInspirationFragment packModel);

    /**
     * A boxed Boolean, so null is a third state besides selected and not selected.
     */
    public abstract void setIsSelected(@Nullable Boolean isSelected);
}
