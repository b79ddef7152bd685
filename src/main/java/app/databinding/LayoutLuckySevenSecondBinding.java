/*
 * Abstract binding for a two-button layout with a rounded image and two texts; the constructor
 * stores six of its views under field names that differ from the argument names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class LayoutLuckySevenSecondBinding extends ViewDataBinding {


    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView btnNope;

    @NonNull
    public final RoundImageView roundedImage;

    public final TextView tvContent;

    public final TextView tvTitle;

    public LayoutLuckySevenSecondBinding(@Nullable Object object,
                              @NonNull View view,
                              int i,
                              TextView labelText,
                              TextView valueText,
                              RoundImageView roundedImage,
                              RoundedConstraintLayout rootLayout,
                              TextView subtitleText,
                              TextView captionText) {
        super(object, view, i);
        // labelText becomes btnConfirm, valueText btnNope, subtitleText tvContent and captionText
        // tvTitle; the rootLayout argument is not kept.
        this.btnConfirm = labelText;
        this.btnNope = valueText;
        this.roundedImage = roundedImage;
        this.tvContent = subtitleText;
        this.tvTitle = captionText;
    }
}
