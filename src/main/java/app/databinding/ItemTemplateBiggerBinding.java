/*
 * Abstract binding for a large template item with a rounded image and three text views, each
 * exposed under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemTemplateBiggerBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView roundImage;
    public final RoundImageView ivTemplate;
    @NonNull
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView ivPro;
    @NonNull
    public final TextView footerText;
    public final TextView tvTemplate;
    @NonNull
    public final TextView titleText;
    public final TextView actionButton;

    public ItemTemplateBiggerBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") View banner, TextView titleText,
            AppCompatTextView subtitleText, RoundImageView roundImage, TextView footerText) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.roundImage = roundImage;
        this.footerText = footerText;
        // Alias pairs: ivTemplate is roundImage, tvTemplate is footerText, actionButton is
        // titleText and ivPro is subtitleText. The second name in each pair lacks the @NonNull
        // annotation but holds the same view.
        this.ivTemplate = this.roundImage;
        this.tvTemplate = this.footerText;
        this.actionButton = this.titleText;
        this.ivPro = this.subtitleText;
    }
}
