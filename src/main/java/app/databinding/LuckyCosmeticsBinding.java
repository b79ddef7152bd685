/*
 * Abstract binding base for a cosmetics layout. The constructor keeps five of the eight views it
 * receives in public fields, storing itemList as recyclerView and subtitleText as tvDescribe. The
 * activity field is public, starts null, and is left for a subclass to bind through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.lucky.LuckyCosmeticsActivity;

public abstract class LuckyCosmeticsBinding extends ViewDataBinding {

    public final ImageView viewImageA;

    public final ImageView viewImageB;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView tvDescribe;

    public LuckyCosmeticsActivity activity;

    /**
     * Base setup runs first. _localFieldCount is forwarded unchanged for whatever observed slots
     * the subclass registers.
     */
    public LuckyCosmeticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    android.widget.ImageView coinImage, android.widget.ImageView viewImageA,
                                    android.widget.ImageView diamondImage, android.widget.ImageView viewImageB,
                                    androidx.constraintlayout.widget.ConstraintLayout header, androidx.recyclerview.widget.RecyclerView itemList,
                                    android.widget.TextView titleText, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);


        this.viewImageA = viewImageA;

        this.viewImageB = viewImageB;

        this.recyclerView = itemList;

        this.titleText = titleText;

        this.tvDescribe = subtitleText;

    }
    /**
     * Accepts null. How the value is stored and bound is up to the implementing subclass.
     */
    public abstract void setActivity(@Nullable LuckyCosmeticsActivity activity);
}
