/*
 * Abstract data-binding holder for a text editing layout that only forwards the root view to
 * ViewDataBinding and keeps no child view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class EditTextBinding extends ViewDataBinding
{

    /**
     * The child view arguments are accepted but not kept, so callers must look these views up
     * themselves.
     */
    public EditTextBinding(Object obj, View view, int i, TextView textview, EditText edittext, ImageView imageview, RoundedConstraintLayout roundedconstraintlayout, RecyclerView recyclerview, TextView textview1)
    {
        super(obj, view, i);
    }
}
