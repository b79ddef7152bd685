/*
 * Abstract data-binding base for a layout with a title image, title and content texts, and confirm
 * and close views inside a RoundedConstraintLayout, all stored as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutLuckySevenFirstBinding extends ViewDataBinding {
    public final android.widget.ImageView bgTitle;
    public final android.widget.TextView btnConfirm;
    public final android.widget.ImageView ivClose;
    public final com.elmerio.photoeditor.widget.round.RoundImageView ivTitle;
    public final com.elmerio.photoeditor.widget.round.RoundedConstraintLayout layout;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTitle;

    public LayoutLuckySevenFirstBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView headerIv, android.widget.TextView remarkTv
        , android.widget.ImageView itemIv, com.elmerio.photoeditor.widget.round.RoundImageView icon
        , com.elmerio.photoeditor.widget.round.RoundedConstraintLayout layout, android.widget.TextView itemTv
        , android.widget.TextView title ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Argument names differ from the field names, so the order matters: headerIv becomes
        // bgTitle, remarkTv becomes btnConfirm, itemIv becomes ivClose, icon becomes ivTitle and
        // itemTv becomes tvContent.
        this.bgTitle = headerIv;
        this.btnConfirm = remarkTv;
        this.ivClose = itemIv;
        this.ivTitle = icon;
        this.layout = layout;
        this.tvContent = itemTv;
        this.tvTitle = title;
    }

}
