/*
 * Abstract binding for a local font item that exposes an ImageView and a RoundImageView, stored
 * after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class EditorItemTextFontLocalBinding extends ViewDataBinding {


    public final ImageView imageView;
    public final ImageView borderBg;
    public final RoundImageView roundImage;

    public EditorItemTextFontLocalBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView imageView,RoundImageView roundImage
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.imageView = imageView;
        this.roundImage = roundImage;
        // borderBg aliases imageView rather than naming a separate view, so any change made
        // through either name reaches the same ImageView.
        this.borderBg = this.imageView;
    }
}
