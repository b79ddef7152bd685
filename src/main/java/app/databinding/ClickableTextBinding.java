/*
 * Abstract data binding for one clickable TextView, declaring abstract setters for the click
 * listener and text string that are held in public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableTextBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public String text;
    public final TextView textView;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setText(String str);

    public ClickableTextBinding(Object obj, View view, int i, TextView textView2) {
        super(obj, view, i);
        this.textView = textView2;
    }
}
