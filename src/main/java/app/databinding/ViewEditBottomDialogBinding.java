/*
 * Binding for an edit bottom dialog with title and subtitle text views. It exposes no view fields
 * of its own, so callers reach the views through the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewEditBottomDialogBinding extends ViewDataBinding {

    public ViewEditBottomDialogBinding(Object pContext, View view, int id,
                           TextView selectionTitle,
                           TextView selectionSubtitle) {
        super(pContext, view, id);
    }
}
