/*
 * Abstract binding for a progress layout with an image, a progress bar, a title and a percentage
 * text. Every kept field is final and is set once in the constructor, and the splitter view is not
 * kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ProgressBar bar;
    @NonNull
    public final TextView titleText;

    public ProgressBinding(Object component, View root, int localFieldCount,
            ImageView imageView, @SuppressWarnings("unused") View splitter, ProgressBar bar,
            TextView titleText, TextView percentText) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.bar = bar;
        this.titleText = titleText;
        this.percentText = percentText;
    }
}
