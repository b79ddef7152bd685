/*
 * Abstract binding for the photo-save screen, exposing its top and bottom frames, a rounded
 * container, an overlay and progress frame, a row of icons, a progress bar and several texts as
 * final fields. It also holds three layout variables, for the save settings, the save options and
 * the fragment. The constructor lets ViewDataBinding register the root, then copies each view
 * argument into its field. The variable fields start null, and this class gives them no getters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.edit.save.EditSaveViewModel;
import app.edit.viewmodel.SavePhotoViewModel;
import com.elmerio.photoeditor.edit.ui.save.EditSaveFragment;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class EditSaveBinding extends ViewDataBinding {

    /**
     * Layout variables, null by default; the matching setters at the end of the class are
     * abstract, so how each value is stored and applied depends on the concrete binding.
     */
    public EditSaveViewModel mSaveSettings;
    public SavePhotoViewModel mSaveOptions;
    public EditSaveFragment mFragment;

    public EditSaveBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,FrameLayout frameTop,FrameLayout frameBottom,androidx.databinding.ViewStubProxy itemsObservable,View divider,
        RoundedConstraintLayout roundedContainer,View overlay,View maskView,FrameLayout progressFrame,
        ImageView iconShare,ImageView iconSave,ImageView iconClose,ImageView iconEdit,ImageView iconCrop,
        ImageView iconRotate,ImageView iconFlip,ImageView iconAdjust,ImageView iconDone,ProgressBar progressBar,
        TextView titleText,TextView subtitleText,TextView captionText,TextView hintText,TextView footerText,View view
        ) {
        // Java requires super to run first, and each final view field must then be assigned
        // exactly once before the constructor returns.
        super(_bindingComponent, _root, _localFieldCount
            );
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        // itemsObservable is a ViewStubProxy: until its stub is inflated, getRoot returns null, so
        // callers should check isInflated before touching the inner views.
        this.itemsObservable = itemsObservable;
        this.divider = divider;
        this.roundedContainer = roundedContainer;
        this.overlay = overlay;
        this.progressFrame = progressFrame;
        this.iconShare = iconShare;
        this.iconSave = iconSave;
        this.iconClose = iconClose;
        this.iconEdit = iconEdit;
        this.iconCrop = iconCrop;
        this.iconRotate = iconRotate;
        this.iconFlip = iconFlip;
        this.iconAdjust = iconAdjust;
        this.iconDone = iconDone;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerText = footerText;
    }


    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    public final androidx.databinding.ViewStubProxy itemsObservable;

    public final View divider;

    /**
     * A RoundedConstraintLayout container, held with its own type so its rounded-layout methods
     * can be called without a cast.
     */
    public final RoundedConstraintLayout roundedContainer;

    public final View overlay;

    public final FrameLayout progressFrame;

    public final ImageView iconShare;

    public final ImageView iconSave;

    public final ImageView iconClose;

    public final ImageView iconEdit;

    public final ImageView iconCrop;

    public final ImageView iconRotate;

    public final ImageView iconFlip;

    public final ImageView iconAdjust;

    public final ImageView iconDone;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    public final TextView footerText;

    /**
     * Abstract setters for the three layout variables; a concrete binding decides when the new
     * value is bound to the views.
     */
    public abstract void setSaveSettings(EditSaveViewModel saveSettings);

    public abstract void setSaveOptions(SavePhotoViewModel saveOptions);

    public abstract void setFragment(EditSaveFragment fragment);

}
