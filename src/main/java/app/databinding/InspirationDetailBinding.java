/*
 * Abstract data-binding holder for an inspiration detail screen. The constructor hands the root
 * view to ViewDataBinding and copies chosen arguments into public final fields, picking specific
 * positions from repeated types. setViewModel is left to a concrete subclass, and getViewModel and
 * getPictureView return the stored model and header picture view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.inspiration.InspirationDetailViewModel;

import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class InspirationDetailBinding extends ViewDataBinding
{

    public final ConstraintLayout contentLayout;
    public final CardView bgPic;
    public final CardView bgPic2;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLike;
    public final ConstraintLayout contentSkip;
    public final InspirationPictureView headerView;
    public final ImageView coverImage;
    public final View panelLike;
    public final TextView panelMessage;
    public final View panelSkip;
    public final RoundImageView tokenUserImage;
    /**
     * Null until assigned. getViewModel returns this field.
     */
    public InspirationDetailViewModel mModel;

    /**
     * Of the six ConstraintLayout arguments, the first is contentLayout, the fourth
     * (constraintlayout3) is headerLayout, and the fifth and sixth are contentLike and
     * contentSkip. panelLike is view3 and panelSkip is view5.
     */
    public InspirationDetailBinding(Object obj, View view, int i, View view1, ConstraintLayout constraintlayout, ConstraintLayout constraintlayout1, CardView cardview, CardView cardview1, View view2, 
            ConstraintLayout constraintlayout2, ConstraintLayout constraintlayout3, ConstraintLayout constraintlayout4, ConstraintLayout constraintlayout5, Guideline guideline, 
            InspirationPictureView inspirationpictureview, ImageView imageview, ImageView imageview1, View view3, TextView textview, View view4, View view5, 
            TextView textview1, RoundImageView roundimageview)
    {
        super(obj, view, i);
        contentLayout = constraintlayout;
        this.bgPic = cardview;
        this.bgPic2 = cardview1;
        headerLayout = constraintlayout3;
        this.contentLike = constraintlayout4;
        this.contentSkip = constraintlayout5;
        headerView = inspirationpictureview;
        coverImage = imageview;
        this.panelLike = view3;
        this.panelMessage = textview;
        this.panelSkip = view5;
        // tokenUserImage is the last argument, the only RoundImageView.
        tokenUserImage = roundimageview;
    }

    public abstract void setViewModel(InspirationDetailViewModel viewModel);

    public InspirationDetailViewModel getViewModel() {
        return mModel;
    }

    /**
     * Returns headerView, the InspirationPictureView argument.
     */
    public InspirationPictureView getPictureView() { return headerView; }
}
