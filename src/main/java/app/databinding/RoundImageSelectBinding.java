/*
 * Holds a round image and two divider views, with the round image and the top divider each under
 * two names, plus a selection flag that a subclass sets.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class RoundImageSelectBinding extends ViewDataBinding {
  public final RoundImageView avatarView;
  public final RoundImageView img;
  
  public final View bottomDivider;
  
  /**
   * Null until assigned; getSelected returns it as it stands.
   */
  public Boolean mSelected;
  
  public final View topDivider;
  /**
   * Same object as topDivider; img likewise shares avatarView.
   */
  public final View imgBlack;
  
  public RoundImageSelectBinding(Object paramObject, View paramView1, int paramInt, RoundImageView paramRoundImageView, View paramView2, View paramView3) {
    super(paramObject, paramView1, paramInt);
    this.avatarView = paramRoundImageView;
    this.topDivider = paramView2;
    this.bottomDivider = paramView3;
    this.img = this.avatarView;
    this.imgBlack = this.topDivider;
  }
  
  public abstract void setSelected(Boolean paramBoolean);

  public Boolean getSelected() {
    return mSelected;
  }
}
