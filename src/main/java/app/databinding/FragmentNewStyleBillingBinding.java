/*
 * Abstract binding for the new-style billing page. It exposes two RecyclerViews, a tilt-scroll
 * image, a trial check box, a mask overlay with its progress bar and text, and several labels. It
 * also holds three layout variables: the billing view model, the page and a Boolean flag. Getters
 * return the variables as stored, and getCheckTrail, getMask and getBtnYear are extra names for
 * enabledCheck, overlay and titleText.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingViewModel;
import app.billing2.BillingNewStylePage;
import com.elmerio.photoeditor.widget.TiltScrollImageView;

public abstract class FragmentNewStyleBillingBinding extends ViewDataBinding {

    public BillingViewModel mToneModel;
    public BillingNewStylePage mToneCurve;
    /**
     * Boxed Boolean, so it can be null as well as true or false, and code that unboxes it must
     * handle null.
     */
    public Boolean mFlagEnabled;
    public FragmentNewStyleBillingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,RecyclerView itemList,
        TextView textView,CheckBox enabledCheck,ImageView imageView,Group group,View overlay,
        ProgressBar progressBar,TextView labelText,RecyclerView listView,
        TiltScrollImageView tiltImage,ConstraintLayout mainLayout,TextView labelA,TextView labelB,
        TextView labelC,TextView titleText,ImageView iconCrop,TextView labelD,TextView labelE,
        TextView subtitleText,View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        // Arguments map to fields by role rather than by name: itemList becomes
        // advanceRecyclerView, listView becomes recyclerView, and textView becomes titleText.
        // Likewise, progressBar and labelText become the mask views, mainLayout becomes
        // rootLayout, and labelA to labelC become the trial and join-pro labels.
        this.advanceRecyclerView = itemList;
        this.titleText = textView;
        this.enabledCheck = enabledCheck;
        this.imageView = imageView;
        this.overlay = overlay;
        this.maskProgressbar = progressBar;
        this.maskText = labelText;
        this.recyclerView = listView;
        this.tiltImage = tiltImage;
        this.rootLayout = mainLayout;
        this.tvEnableTrial = labelA;
        this.tvJoinPro = labelB;
        this.tvJoinProContent = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.dividerView = divider;
    }

    public final RecyclerView recyclerView;
    public final TextView titleText;

    public final CheckBox enabledCheck;

    public final ImageView imageView;

    public final View overlay;

    public final ProgressBar maskProgressbar;

    public final TextView maskText;
    public final RecyclerView advanceRecyclerView;

    public final TiltScrollImageView tiltImage;

    public final ConstraintLayout rootLayout;

    public final TextView tvEnableTrial;

    public final TextView tvJoinPro;

    public final TextView tvJoinProContent;

    public final TextView labelD;

    public final TextView labelE;

    public final View dividerView;

    /**
     * Abstract setters; a concrete binding decides how each value is stored and when it is bound.
     */
    public abstract void setToneModel(BillingViewModel toneModel);

    public BillingViewModel getToneModel() {
        return mToneModel;
    }

    public abstract void setToneCurve(BillingNewStylePage toneCurve);

    public BillingNewStylePage getToneCurve() {
        return mToneCurve;
    }

    public abstract void setFlagEnabled(Boolean flagEnabled);

    public Boolean getFlagEnabled() {
        // Returns null, not false, while the flag is unset.
        return mFlagEnabled;
    }

    public CheckBox getCheckTrail() {
        return enabledCheck;
    }

    public View getMask() {
        return overlay;
    }

    public TextView getBtnYear() {
        // Returns the view that arrived as the textView argument.
        return titleText;
    }
}
