/*
 * Abstract data-binding holder for a filter tab that exposes its single TextView under three
 * names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewEditorFilterTabBinding extends ViewDataBinding
{
    public final TextView titleText;
    public final TextView tabName;

    public final TextView text;

    public ViewEditorFilterTabBinding(Object obj, View view, int i, TextView textview)
    {
        super(obj, view, i);
        // titleText, text and tabName all hold the one TextView argument.
        this.titleText = textview;
        text = textview;
        this.tabName = this.titleText;
    }
}
