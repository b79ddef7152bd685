/*
 * Abstract binding base for a stroke edit panel with two TextStokeView fields and a
 * DeleteConfirmDialog variable. StrokeEditBindingImpl reads mPanel when either view is clicked and
 * calls that dialog.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.post.dialog.DeleteConfirmDialog;

import com.elmerio.photoeditor.community.widget.TextStokeView;

public abstract class StrokeEditBinding extends ViewDataBinding {

    public DeleteConfirmDialog mPanel;
    public final TextStokeView outlineView;
    public final TextStokeView strokeView;
    public StrokeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextStokeView outlineView, TextStokeView strokeView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outlineView = outlineView;
        this.strokeView = strokeView;
    }
    public abstract void setPanel(DeleteConfirmDialog panel);

}
