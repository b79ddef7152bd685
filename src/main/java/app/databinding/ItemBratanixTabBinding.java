/*
 * Abstract binding for a tab item holding one TextView, exposed as both textView and tvName.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBratanixTabBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    public final TextView tvName;


    public ItemBratanixTabBinding(@Nullable Object object, @NonNull View view, int i, TextView textView) {
        super(object, view, i);
        this.textView = textView;
        // tvName is the same TextView as textView, so both names change the same view.
        this.tvName = this.textView;
    }
}
