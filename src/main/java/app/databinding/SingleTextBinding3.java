package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single text view and no variables.
 */
public abstract class SingleTextBinding3 extends ViewDataBinding
{

    public final TextView textView;

    public SingleTextBinding3(Object obj, View view, int i, TextView textview)
    {
        super(obj, view, i);
        textView = textview;
    }
}
