/*
 * Binding for a post evaluation footer item that exposes no view fields; it forwards only the
 * root, the view and the id to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPostEvaluationFootItemBinding extends ViewDataBinding {

    public ViewPostEvaluationFootItemBinding(Object pContext, View view, int id, ImageView image) {
        super(pContext, view, id);
    }
}
