/*
 * Abstract data-binding base that exposes a card, an image and a text view of one inflated layout
 * as public final fields, filled in once by a concrete subclass's constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Hands the component, root and local field count to ViewDataBinding before keeping the views.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           CardView cardView, AppCompatImageView imageView,
                           AppCompatImageView secondImage, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }
}
