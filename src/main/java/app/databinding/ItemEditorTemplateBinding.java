/*
 * Abstract binding base for a template item layout whose only exposed view is a rounded image,
 * stored in image from the ivRound argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ItemEditorTemplateBinding extends ViewDataBinding {

    public final RoundImageView image;

    public ItemEditorTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RoundImageView ivRound) {
        super(_bindingComponent, _root, _localFieldCount);

        this.image = ivRound;
    }

}
