/*
 * Binds an inspiration card layout without exposing any of its views. The constructor accepts a
 * rounded container, a stroke text, a picture view, an image, a layout and a text. It passes only
 * the binding component, root and field count on to ViewDataBinding and keeps none of the six
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class InspirationBinding extends ViewDataBinding {
    public InspirationBinding(Object bindingComponent, View root, int localFieldCount, RoundedConstraintLayout roundedLayout, TextStokeView strokeText, InspirationPictureView pictureView, AppCompatImageView imageView, ConstraintLayout layout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
    }
}
