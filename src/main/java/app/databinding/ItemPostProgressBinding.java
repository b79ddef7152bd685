/*
 * Declares a progress row binding that holds an icon, a seek bar and two text views, all marked
 * nullable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostProgressBinding extends ViewDataBinding {
    @Nullable
    public final ImageView ivDesc;
    @Nullable
    public final AppCompatSeekBar seekBarItem;
    @Nullable
    public final TextView tvDesc;
    @Nullable
    public final TextView tvValue;

    /**
     * Each argument is stored under its own name, so the fields follow the parameter order.
     */
    public ItemPostProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDesc, AppCompatSeekBar seekBarItem, TextView tvDesc, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDesc = ivDesc;
        this.seekBarItem = seekBarItem;
        this.tvDesc = tvDesc;
        this.tvValue = tvValue;
    }
}
