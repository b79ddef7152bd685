/*
 * Abstract binding for a constraint layout that holds a title text view; the constructor stores
 * the root layout and the text view and exposes each under a second field name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    public final TextView tvTags;

    @NonNull
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;


    public ConstraintTextBinding(@Nullable Object object,
                                 @NonNull View view, int i,
                                 ConstraintLayout rootLayout,
                                 TextView titleText) {
        super(object, view, i);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        // tvTags and container hold the same objects as titleText and rootLayout, so anything set
        // through either name changes one view; the alias fields lack the @NonNull mark but can be
        // null only when the originals are.
        this.tvTags = this.titleText;
        this.container = this.rootLayout;
    }

}
