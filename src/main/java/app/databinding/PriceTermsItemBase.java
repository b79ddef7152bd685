/*
 * Abstract binding base for a menu row that holds an icon, a title, a price-and-terms text view
 * and an arrow icon, plus an EditorMenuActionListener variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuActionListener;

import com.elmerio.photoeditor.widget.PriceAndTermsTextView;

public abstract class PriceTermsItemBase extends ViewDataBinding {
    public final AppCompatImageView mIconView;
    public final AppCompatTextView mTitleText;
    public final PriceAndTermsTextView mPriceText;
    public final AppCompatImageView mArrowIcon;
    /**
     * Starts null, is public and non-final, and this class declares no setter for it.
     */
    public EditorMenuActionListener mListener;
    public PriceTermsItemBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , AppCompatTextView titleText
            , PriceAndTermsTextView priceText
            , AppCompatImageView arrowIcon
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mIconView = iconView;
        this.mTitleText = titleText;
        this.mPriceText = priceText;
        this.mArrowIcon = arrowIcon;
    }
}
