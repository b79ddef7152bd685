/*
 * Abstract data-binding base for an image-and-text layout; it exposes no view fields and only
 * passes component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {

    public ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image, android.widget.TextView titleTv
        , android.widget.TextView nameTv, android.widget.TextView detailTv
        , android.view.View divider ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
