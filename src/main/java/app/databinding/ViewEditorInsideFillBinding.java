/*
 * Abstract binding base for an inside fill frame card layout made of a CardView, image views and
 * guidelines. It exposes no fields, and its constructor passes only the binding component, root
 * and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ViewEditorInsideFillBinding extends ViewDataBinding {

    public ViewEditorInsideFillBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CardView rootCardView, AppCompatImageView frameCardInner, AppCompatImageView frameCardOuter, AppCompatImageView frameCardBar,
                                   AppCompatImageView ivCard, Guideline guidelineInt, Guideline guidelineInt1) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
