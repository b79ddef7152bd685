package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

/**
 * Abstract binding holding a single RoundImageView, passed in as ivRound and stored as image.
 */
public abstract class RoundImageBinding4 extends ViewDataBinding {

    public final RoundImageView image;

    public RoundImageBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                 RoundImageView ivRound) {
        super(_bindingComponent, _root, _localFieldCount);

        this.image = ivRound;
    }

}
