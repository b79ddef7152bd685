/*
 * Abstract data-binding holder for a text stroke view that keeps its root ConstraintLayout; the
 * TextView argument is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTextStokeBinding extends ViewDataBinding
{

    public final ConstraintLayout rootLayout;

    public ViewTextStokeBinding(Object obj, View view, int i, ConstraintLayout constraintlayout, TextView textview)
    {
        super(obj, view, i);
        rootLayout = constraintlayout;
    }
}
