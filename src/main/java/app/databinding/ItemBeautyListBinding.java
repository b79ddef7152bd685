/*
 * Binding for a beauty list item that gives each of its three views two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBeautyListBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final AppCompatImageView beautyIcon;
    public final TextView label;
    public final TextView beautyType;
    public final ImageView thumb;
    public final ImageView defaultFlag;

    public ItemBeautyListBinding(Object pContext, View view, int id,
                             AppCompatImageView icon,
                             TextView label,
                             ImageView thumb) {
        super(pContext, view, id);
        this.icon = icon;
        this.label = label;
        this.thumb = thumb;
        // The aliases point to the same objects. For example, beautyType and label are one
        // TextView, so a change made through either name shows under both.
        this.beautyIcon = this.icon;
        this.beautyType = this.label;
        this.defaultFlag = this.thumb;
    }
}
