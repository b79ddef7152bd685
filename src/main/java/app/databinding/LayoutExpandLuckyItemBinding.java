/*
 * Abstract data-binding holder for an expandable list item that keeps its single TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutExpandLuckyItemBinding extends ViewDataBinding
{

    public final TextView textView;

    public LayoutExpandLuckyItemBinding(Object obj, View view, int i, TextView textview)
    {
        super(obj, view, i);
        textView = textview;
    }
}
