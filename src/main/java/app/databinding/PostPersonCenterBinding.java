/*
 * Holds the views of a post person center screen: an avatar image, a list, a no-internet image and
 * text, and a layout field named behavior. It also holds three bound values: the fragment and two
 * boxed Boolean states. A subclass implements the setters, and each getter returns its field as it
 * stands, null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.edit.ui.post.PostPersonCenterFragment;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class PostPersonCenterBinding extends ViewDataBinding {
  /**
   * Boxed, so it can be null as well as true or false; callers of getBlockState must handle null.
   */
  public Boolean mBlockState;
  
  /**
   * Follows the same null rule as mBlockState.
   */
  public Boolean mFollowState;
  
  public PostPersonCenterFragment mFragment;
  
  public final ImageView avatarImage;
  
  public final ImageView ivNoInternet;
  
  public final ConstraintLayout behavior;
  
  public final RecyclerView recyclerView;
  
  public final TextView tvNoInternet;
  
  /**
   * avatarImage is the first ImageView argument and ivNoInternet the second. behavior is the
   * ConstraintLayout, and recyclerView and tvNoInternet are the last two arguments.
   */
  public PostPersonCenterBinding(Object paramObject, View paramView1, int paramInt, View paramView2, TextStokeView paramTextStokeView, ImageView paramImageView1, RoundImageView paramRoundImageView1, RoundImageView paramRoundImageView2, RoundImageView paramRoundImageView3, RoundImageView paramRoundImageView4, RoundImageView paramRoundImageView5, ImageView paramImageView2, ConstraintLayout paramConstraintLayout1, RecyclerView paramRecyclerView, TextView paramTextView) {
    super(paramObject, paramView1, paramInt);
    this.avatarImage = paramImageView1;
    this.ivNoInternet = paramImageView2;
    this.behavior = paramConstraintLayout1;
    this.recyclerView = paramRecyclerView;
    this.tvNoInternet = paramTextView;
  }
  
  public abstract void setFragment(PostPersonCenterFragment paramPostPersonCenterFragment);

  public PostPersonCenterFragment getFragment() {
      return mFragment;
  }
  
  public abstract void setBlockState(Boolean paramBoolean);

  public Boolean getBlockState() {
      return mBlockState;
  }
  
  public abstract void setFollowState(Boolean paramBoolean);

  public Boolean getFollowState() {
      return mFollowState;
  }
}
