/*
 * Abstract data-binding holder for a card with an image and text that keeps the content layout and
 * the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextCardBinding extends ViewDataBinding
{

    public final ConstraintLayout contentLayout;
    public final TextView text;

    /**
     * The ImageView argument is not stored, so only the layout and text are reachable through
     * fields.
     */
    public ImageTextCardBinding(Object obj, View view, int i, ImageView imageview, ConstraintLayout constraintlayout, TextView textview)
    {
        super(obj, view, i);
        contentLayout = constraintlayout;
        text = textview;
    }
}
