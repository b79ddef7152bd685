/*
 * Binding for a card layout that keeps a title, an icon, a rounded image and two more text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class LayoutLuckySevenFirstAbBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView icon;
    public final RoundImageView roundIcon;
    public final TextView subtitle;
    public final TextView caption2;

    public LayoutLuckySevenFirstAbBinding(Object pContext, View view, int id,
                             TextView title,
                             ImageView icon,
                             RoundImageView background,
                             RoundedConstraintLayout locked,
                             TextView lockText,
                             TextView caption) {
        super(pContext, view, id);
        this.title = title;
        this.icon = icon;
        // Parameter names do not match the fields: background becomes roundIcon, lockText becomes
        // subtitle and caption becomes caption2.
        this.roundIcon = background;
        this.subtitle = lockText;
        this.caption2 = caption;
    }
}
