/*
 * Abstract base for a list screen binding that takes seven views and keeps three of them: two
 * ConstraintLayouts and the RecyclerView. The stored names differ from the parameter names, so the
 * fields have to be matched through the assignments in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout haveRetouches;
    public final RecyclerView photoRecyclerView;
    public final ConstraintLayout noRetouches;

    public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backImage
        , AppCompatImageView moreImage
        , TextView titleText
        , Guideline centerLine
        , ConstraintLayout bottomLayout
        , ConstraintLayout middleLayout
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // bottomLayout becomes haveRetouches, and middleLayout becomes noRetouches.
        this.haveRetouches = bottomLayout;
        this.photoRecyclerView = recyclerView;
        this.noRetouches = middleLayout;
    }

}
