/*
 * Abstract binding for the settings screen. It exposes an image, a card, two RecyclerViews, an
 * action button and the root ConstraintLayout, plus two layout variables for the settings view
 * model and the fragment, which are set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingViewModel;
import app.settings.SettingsFragment;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    /**
     * Layout variables, null by default; no getters are declared for them, so callers read the
     * public fields.
     */
    public SettingViewModel mBrushModel;

    public SettingsFragment mBrushItem;

    public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,AppCompatImageView imageView6,View divider,TextView textView,TextView textView2,
        AppCompatImageView imageView4,Guideline guideline3,Guideline guideline,ImageView imageView,
        CardView cardView,RecyclerView listA,TextView titleText,AppCompatImageView imageView3,
        Button button,RecyclerView listB,TextView sizeText,ConstraintLayout root,
        TextView subtitleText,AppCompatImageView imageView5,TextView labelText,
        AppCompatImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.imageView = imageView;
        this.cardView = cardView;
        this.listA = listA;
        // button is kept as actionButton, and root as rootLayout; root is the ConstraintLayout
        // argument, which is distinct from the _root view given to super.
        this.actionButton = button;
        this.listB = listB;
        this.rootLayout = root;
    }

    public final ImageView imageView;
    public final CardView cardView;
    /**
     * The abstract setters sit among the field declarations, which Java allows in any order; the
     * final fields are still assigned in the constructor above.
     */
    public abstract void setBrushModel(SettingViewModel brushModel);

    public abstract void setBrushItem(SettingsFragment brushItem);

    public final RecyclerView listA;
    public final Button actionButton;
    public final RecyclerView listB;
    public final ConstraintLayout rootLayout;

}
