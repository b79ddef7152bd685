/*
 * Abstract binding that holds three CustomSeekBars, each paired with an AppCompatTextView label;
 * it keeps no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

public abstract class TripleSeekBarBinding extends ViewDataBinding {

    public final CustomSeekBar firstSeekBar;

    public final CustomSeekBar secondSeekBar;

    public final CustomSeekBar thirdSeekBar;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public TripleSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CustomSeekBar firstSeekBar, AppCompatTextView firstLabel,
                                   CustomSeekBar secondSeekBar,  AppCompatTextView secondLabel,
                                   CustomSeekBar thirdSeekBar,
                                   AppCompatTextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSeekBar = firstSeekBar;
        // The label arguments are stored in the matching firstText, secondText and thirdText
        // fields.
        this.firstText = firstLabel;
        this.secondSeekBar = secondSeekBar;
        this.secondText = secondLabel;
        this.thirdSeekBar = thirdSeekBar;
        this.thirdText = thirdLabel;
    }

}
