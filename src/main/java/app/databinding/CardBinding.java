/*
 * Abstract data binding for a card layout that keeps no view fields of its own; the constructor
 * forwards only its first three arguments to ViewDataBinding and stores none of the view
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class CardBinding extends ViewDataBinding {
    public CardBinding(Object obj, View view, int i, TextView textView, TextView textView2, ImageView imageView, Guideline guideline, ImageView imageView2, ImageView imageView3, RoundedConstraintLayout roundedConstraintLayout, TextView textView3, TextView textView4) {
        super(obj, view, i);
    }
}
