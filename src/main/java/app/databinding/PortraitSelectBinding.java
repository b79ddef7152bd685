/*
 * Abstract binding base for a portrait selection screen with close and confirm buttons, several
 * rounded images, title, hint, loading and count texts, and a bottom bar. It holds a
 * PortraitSelectFragment and a PortraitSelectViewModel as bound variables, with abstract setters
 * and matching getters. Its constructor copies arguments into fields and then points three more
 * fields at views already set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.portrait.PortraitSelectViewModel;

import com.elmerio.photoeditor.ui.portrait.PortraitSelectFragment;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class PortraitSelectBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RoundImageView selectedImage;
    public final ConstraintLayout bottomBar;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView confirmButton;
    public final RoundImageView cornerImage;
    public final RoundImageView thumbImage;
    public final RoundImageView showImg;
    public final TextView titleText;
    public final TextView tvAll;
    public final TextView hintText;
    public final AppCompatTextView tvLoading;
    public final TextView countText;
    public final TextView tvPerson;

    public PortraitSelectFragment mFragment;
    public PortraitSelectViewModel mCallback;

    public PortraitSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    View bottomLayout, ConstraintLayout constraintLayout, RoundImageView mainImage, View status,
                                    ConstraintLayout cons, AppCompatImageView cancelImage, Guideline topBarTag,
                                    RoundImageView progressImage, TextView header, AppCompatImageView doneImage, RoundImageView saveImage,
                                    TextView titleText, TextView subtitleText, AppCompatTextView statusText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);

        // Names change on the way in: constraintLayout is container, mainImage is selectedImage,
        // cons is bottomBar, cancelImage is closeButton, doneImage is confirmButton, progressImage
        // is cornerImage and saveImage is thumbImage.
        this.container = constraintLayout;
        this.selectedImage = mainImage;
        this.bottomBar = cons;
        this.closeButton = cancelImage;
        this.confirmButton = doneImage;
        this.cornerImage = progressImage;
        this.thumbImage = saveImage;
        this.titleText = titleText;
        // subtitleText becomes hintText, statusText becomes tvLoading and valueText becomes
        // countText.
        this.hintText = subtitleText;
        this.tvLoading = statusText;
        this.countText = valueText;
        // tvPerson, tvAll and showImg are the same objects as countText, titleText and thumbImage,
        // so setting text on tvPerson changes what countText shows.
        this.tvPerson = this.countText;
        this.tvAll = this.titleText;
        this.showImg = this.thumbImage;
    }

    public abstract void setFragment(PortraitSelectFragment fragment);

    /**
     * Returns mFragment, which is null until a value is stored.
     */
    public PortraitSelectFragment getFragment() {
        return mFragment;
    }

    public abstract void setCallback(PortraitSelectViewModel callback);

    public PortraitSelectViewModel getCallback() {
        return mCallback;
    }
}
