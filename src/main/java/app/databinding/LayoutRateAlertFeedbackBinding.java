/*
 * Abstract binding base for a rating feedback form that exposes two text views, an EditText for
 * input and a RecyclerView as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

/**
 * textView4 is stored as tvHint, statusText as tvTips, textInput as editText and dataList as guide.
 * strokeInput and editerror are not stored.
 */
public abstract class LayoutRateAlertFeedbackBinding extends ViewDataBinding {

    /**
     * All four fields are final and set only in the constructor, so they always point at the views
     * handed in at construction.
     */
    public final TextView tvHint;
    public final TextView tvTips;
    public final EditText editText;
    public final RecyclerView guide;

    public LayoutRateAlertFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView textView4, TextView statusText, EditText textInput, RoundedConstraintLayout strokeInput,
                               RecyclerView dataList, TextView editerror) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tvHint = textView4;
        this.tvTips = statusText;
        this.editText = textInput;
        this.guide = dataList;
    }

}
