/*
 * Abstract data-binding holder for a template list item that keeps a badge image, an icon image, a
 * rounded image and a text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemTemplateThreeToFourBinding extends ViewDataBinding
{

    public final ImageView badgeImage;
    public final ImageView iconImage;
    public final RoundImageView imageView;
    public final AppCompatTextView text;

    /**
     * The first ImageView argument becomes badgeImage and the second becomes iconImage, so their
     * argument order must match the layout.
     */
    public ItemTemplateThreeToFourBinding(Object obj, View view, int i, ImageView imageview, AppCompatTextView appcompattextview, ImageView imageview1, RoundImageView roundimageview)
    {
        super(obj, view, i);
        badgeImage = imageview;
        text = appcompattextview;
        iconImage = imageview1;
        imageView = roundimageview;
    }
}
