/*
 * Abstract data-binding holder for an empty list item with no child views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainEmptyItemBinding extends ViewDataBinding
{

    public MainEmptyItemBinding(Object obj, View view, int i)
    {
        super(obj, view, i);
    }
}
