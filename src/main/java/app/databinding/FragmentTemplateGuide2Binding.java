/*
 * Binding for a template guide layout that keeps a typed reference only to its root
 * ConstraintLayout; the layout's other views can still be found through that root.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTemplateGuide2Binding extends ViewDataBinding {

    public final ConstraintLayout root;

    public FragmentTemplateGuide2Binding(Object pContext, View view, int id,
                              ConstraintLayout root,
                              AppCompatImageView icon,
                              AppCompatImageView arrow,
                              AppCompatTextView title,
                              AppCompatTextView subtitle,
                              AppCompatTextView hint) {
        super(pContext, view, id);
        // The root field is the first layout parameter, which is separate from the view handed to
        // super.
        this.root = root;
    }
}
