/*
 * Declares the color swatch binding, with two overlay ImageViews and a RoundImageView.
 * colorImageView is a second name for ivColor, so both fields always refer to the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.editor.text.item.TextColorDataItem;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class ColorItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgBlackCorner;
    @NonNull
    public final ImageView bgSelect;
    @NonNull
    public final RoundImageView ivColor;
    public final RoundImageView colorImageView;

    public ColorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bgBlackCorner, ImageView bgSelect, RoundImageView ivColor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgBlackCorner = bgBlackCorner;
        this.bgSelect = bgSelect;
        this.ivColor = ivColor;
        // The alias is assigned after ivColor, so it takes the same view, null included.
        this.colorImageView = this.ivColor;
    }

    public abstract void setColorItem(@Nullable TextColorDataItem colorItem);
}
