/*
 * Binding for a template list item that holds five views, each reachable under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemTemplateBinding extends ViewDataBinding {

    public final ImageView badge;
    public final ImageView ivPortrait;
    public final AppCompatTextView label;
    public final AppCompatTextView ivPro;
    public final ImageView preview;
    public final ImageView ivRewardVideo;
    public final RoundImageView roundPreview;
    public final RoundImageView ivTemplate;
    public final TextView caption;
    public final TextView tvTemplate;

    public ItemTemplateBinding(Object pContext, View view, int id,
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
        // The aliases reference the same view objects: ivTemplate is roundPreview, tvTemplate is
        // caption, ivPortrait is badge, ivPro is label and ivRewardVideo is preview. Changing
        // visibility through one name changes it for the other.
        this.ivTemplate = this.roundPreview;
        this.tvTemplate = this.caption;
        this.ivPortrait = this.badge;
        this.ivPro = this.label;
        this.ivRewardVideo = this.preview;
    }
}
