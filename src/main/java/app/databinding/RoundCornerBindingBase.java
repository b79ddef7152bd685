/*
 * Abstract data-binding base for a rounded image with title and time texts. It stores the three
 * views it receives, then exposes each again under a second field name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoundCornerBindingBase extends ViewDataBinding {
    // views
    public final com.elmerio.photoeditor.widget.round.RoundCornerImageView roundImage;
    public final com.elmerio.photoeditor.widget.round.RoundCornerImageView imageView;
    public final android.widget.TextView titleTv;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView titleText;

    public RoundCornerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.elmerio.photoeditor.widget.round.RoundCornerImageView roundImage
        , android.widget.TextView titleTv, android.widget.TextView tvTime ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
        this.titleTv = titleTv;
        this.tvTime = tvTime;
        // These aliases must follow the assignments above: imageView is roundImage, subtitleText
        // is titleTv, and titleText is the tvTime view, not titleTv.
        this.imageView = this.roundImage;
        this.subtitleText = this.titleTv;
        this.titleText = this.tvTime;
    }

}
