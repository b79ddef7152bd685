/*
 * Declares a binding that keeps a title, a description, a letter image and two optional text
 * views. blendBtnTv and themeTitleOne are marked nullable, and the other three are not.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.RotateFrameLayout;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class LayoutLuckySevenSecondAbBinding extends ViewDataBinding {
    @Nullable
    public final TextView blendBtnTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final ImageView ivLetter;
    @Nullable
    public final TextView themeTitleOne;
    @NonNull
    public final TextView titleTv;

    /**
     * Only blendBtnTv carries a nullable annotation on the parameter; themeTitleOne is nullable on
     * the field alone.
     */
    public LayoutLuckySevenSecondAbBinding(Object _bindingComponent, View _root, int _localFieldCount
        , @Nullable TextView blendBtnTv, TextView descTv, RotateFrameLayout flLetter
        , ImageView ivContent, Guideline line23, ImageView ivLetter, ImageView pandaIv
        , RoundedConstraintLayout rocTag, TextView themeTitleOne, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blendBtnTv = blendBtnTv;
        this.descTv = descTv;
        this.ivLetter = ivLetter;
        this.themeTitleOne = themeTitleOne;
        this.titleTv = titleTv;
    }
}
