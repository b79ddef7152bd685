/*
 * Abstract data binding for a layout built on a RoundedConstraintLayout; it stores no fields, and
 * the constructor does not keep that view argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class RoundedLayoutBinding extends ViewDataBinding {
    public RoundedLayoutBinding(Object obj, View view, int i, RoundedConstraintLayout roundedConstraintLayout) {
        super(obj, view, i);
    }
}
