/*
 * Declares the camera menu panel binding. It stores constructor views under field names that
 * differ from their parameter names, adds two aliases, and holds a CameraHomeViewModel variable
 * and a CameraMenuFragment variable. The variables are written through abstract setters and read
 * back through plain getters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.beauty.CameraHomeViewModel;
import app.beauty.CameraMenuFragment;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class MenuPanelBinding extends ViewDataBinding {
    @NonNull
    public final TextView albumText;
    @NonNull
    public final TextView beautyText;
    @Nullable
    public final RoundImageView ivStyle1;
    /**
     * Same view as ivStyle1, so it is null exactly when ivStyle1 is.
     */
    public final RoundImageView firstPreview;
    @NonNull
    public final RoundImageView btnSticker;
    @Nullable
    public final LinearLayout llStylePart1;
    @NonNull
    public final LinearLayout llStylePart2;
    @NonNull
    public final LinearLayout llStylePart3;
    @Nullable
    public final LinearLayout llStylePart4;
    /**
     * Same view as llStylePart4, and nullable like it.
     */
    public final LinearLayout flSticker;
    @NonNull
    public final TextView normalText;
    @NonNull
    public final TextView stickerText;
    @Nullable
    public CameraHomeViewModel mColorModel;
    @Nullable
    public CameraMenuFragment mStyleModel;

    public MenuPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descTv, TextView dividerView, FrameLayout ivPremium
        , RoundImageView ivStyle1, RoundImageView ivStyle12, RoundImageView ivStyle13
        , RoundImageView ivStyle2, LinearLayout llStylePart1, LinearLayout llStylePart2
        , LinearLayout llStylePart3, LinearLayout llStylePart4, Space space
        , TextView tvTitle1234, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        // Mapping by parameter: descTv goes to albumText, dividerView to beautyText, ivStyle2 to
        // btnSticker, tvTitle1234 to normalText and tvValue to stickerText. Renaming a field does
        // not change which view it holds.
        this.albumText = descTv;
        this.beautyText = dividerView;
        this.ivStyle1 = ivStyle1;
        this.btnSticker = ivStyle2;
        this.llStylePart1 = llStylePart1;
        this.llStylePart2 = llStylePart2;
        this.llStylePart3 = llStylePart3;
        this.llStylePart4 = llStylePart4;
        this.normalText = tvTitle1234;
        this.stickerText = tvValue;
        this.firstPreview = this.ivStyle1;
        this.flSticker = this.llStylePart4;
    }

    public abstract void setColorModel(@Nullable CameraHomeViewModel colorModel);

    /**
     * Returns the field as stored, which is null until a value is written.
     */
    public CameraHomeViewModel getColorModel() {
        return mColorModel;
    }

    public abstract void setStyleModel(@Nullable CameraMenuFragment styleModel);

    public CameraMenuFragment getStyleModel() {
        return mStyleModel;
    }
}
