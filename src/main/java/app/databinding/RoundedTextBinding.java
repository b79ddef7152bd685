package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

/**
 * Four TextViews share one type, so a wrong argument order still compiles.
 */
public abstract class RoundedTextBinding extends ViewDataBinding {


    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final RoundImageView roundedImage;

    public final TextView subtitleText;

    public final TextView captionText;

    /**
     * Keep the label, value, subtitle and caption arguments in the order callers pass them.
     */
    public RoundedTextBinding(@Nullable Object object,
                              @NonNull View view,
                              int i,
                              TextView labelText,
                              TextView valueText,
                              RoundImageView roundedImage,
                              RoundedConstraintLayout rootLayout,
                              TextView subtitleText,
                              TextView captionText) {
        super(object, view, i);
        this.labelText = labelText;
        this.valueText = valueText;
        this.roundedImage = roundedImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
}
