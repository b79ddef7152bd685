/*
 * Abstract data-binding base for a dialog layout. The constructor receives the inflated views and
 * keeps four of them in public final fields, storing the item list as recyclerView. The viewModel
 * field is public and starts null, and a subclass supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.post.dialog.PostEnergyDialog;

public abstract class DialogPostEnergyBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView contentText;

    public PostEnergyDialog viewModel;

    /**
     * The ViewDataBinding setup runs first, then the views are stored. _localFieldCount is
     * forwarded unchanged and tells the base class how many observable slots the subclass will
     * register.
     */
    public DialogPostEnergyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 android.widget.ImageView energyIcon, com.elmerio.photoeditor.widget.round.RoundedConstraintLayout header,
                                 android.widget.ImageView imageView, androidx.recyclerview.widget.RecyclerView itemList,
                                 android.widget.TextView titleText, android.widget.TextView contentText,
                                 android.widget.TextView nextLevel) {
        super(_bindingComponent, _root, _localFieldCount);


        this.imageView = imageView;

        this.recyclerView = itemList;

        this.titleText = titleText;

        this.contentText = contentText;

    }
    /**
     * Both getters are aliases: getTvEnergy and getTvCount return the same objects as titleText
     * and contentText, so text set through either path lands in the same view.
     */
    public TextView getTvEnergy() { return titleText; }
    public TextView getTvCount() { return contentText; }
    /**
     * Accepts null. The implementing subclass decides how the value is stored and when the views
     * are rebound.
     */
    public abstract void setViewModel(@Nullable PostEnergyDialog viewModel);
}
