/*
 * Abstract data-binding holder for a rounded card layout that keeps only the card's inner root
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class RoundCardBinding extends ViewDataBinding
{

    public final ConstraintLayout rootLayout;

    /**
     * Of the five view arguments, only the second ConstraintLayout is stored.
     */
    public RoundCardBinding(Object obj, View view, int i, ConstraintLayout constraintlayout, ConstraintLayout constraintlayout1, AppCompatImageView appcompatimageview, RoundImageView roundimageview, TextView textview)
    {
        super(obj, view, i);
        // rootLayout is constraintlayout1, the second ConstraintLayout argument, not the first.
        rootLayout = constraintlayout1;
    }
}
