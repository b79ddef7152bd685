package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class RoundImageBinding3 extends ViewDataBinding {

    public final ImageView badge;
    public final AppCompatTextView label;
    public final ImageView preview;
    public final RoundImageView roundPreview;
    public final TextView caption;

    /**
     * Arguments are stored in order. badge and preview are both ImageView, and label and caption
     * are both text views, so a swapped call still compiles.
     */
    public RoundImageBinding3(Object pContext, View view, int id,
                              ImageView badge,
                              AppCompatTextView label,
                              ImageView preview,
                              RoundImageView roundPreview,
                              TextView caption) {
        super(pContext, view, id);
        this.badge = badge;
        this.label = label;
        this.preview = preview;
        this.roundPreview = roundPreview;
        this.caption = caption;
    }
}
