/*
 * Abstract data-binding holder for a beauty editing screen. The constructor passes the root view
 * to ViewDataBinding and copies selected constructor arguments into public final view fields, so
 * callers reach the views directly. setFragment is left to a concrete subclass, and getFragment
 * reads back whatever sits in mFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.beauty.BeautyInsideFragment;
import com.elmerio.photoeditor.widget.CircleLoadingView;

public abstract class BeautyInsideBinding extends ViewDataBinding
{

    public final AppCompatImageView closeIcon;
    public final TextView beautyInsideType;
    public final AppCompatImageView confirmIcon;
    public final View divider;
    public final View insideBg;
    public final GLZoomImageView imageView;
    public final FrameLayout saveLoading;
    public final ConstraintLayout loadingLayout;
    public final CustomSeekBar strengthSeekBar;
    public BeautyInsideFragment mFragment;

    /**
     * The close and confirm icons come from the first and second AppCompatImageView arguments. The
     * loading FrameLayout is the last argument, not the first one.
     */
    public BeautyInsideBinding(Object obj, View view, int i, FrameLayout frame, GLZoomImageView glzoomimageview, TextView textview, 
            CustomSeekBar customseekbar, View view1, AppCompatImageView appcompatimageview, 
            ConstraintLayout constraintlayout, CircleLoadingView circleloadingview, AppCompatImageView appcompatimageview1, FrameLayout frame1)
    {
        super(obj, view, i);
        closeIcon = appcompatimageview;
        this.beautyInsideType = textview;
        confirmIcon = appcompatimageview1;
        divider = view1;
        imageView = glzoomimageview;
        // saveLoading uses frame1, the trailing FrameLayout argument.
        this.saveLoading = frame1;
        loadingLayout = constraintlayout;
        strengthSeekBar = customseekbar;
        // insideBg is read from divider after divider is set, so both fields hold the same view1
        // object and any change through one shows through the other.
        this.insideBg = this.divider;
    }

    public abstract void setFragment(BeautyInsideFragment beautyinsidefragment);

    /**
     * Returns mFragment as stored, which is null until something assigns it.
     */
    public BeautyInsideFragment getFragment() {
        return mFragment;
    }
}
