package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * icon and thumb are both image views, so argument order alone decides which view each field
 * holds.
 */
public abstract class ImageTextBinding2 extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final TextView label;
    public final ImageView thumb;

    public ImageTextBinding2(Object pContext, View view, int id,
                             AppCompatImageView icon,
                             TextView label,
                             ImageView thumb) {
        super(pContext, view, id);
        this.icon = icon;
        this.label = label;
        this.thumb = thumb;
    }
}
