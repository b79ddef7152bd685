/*
 * Abstract binding for the discard-edit feedback dialog. It exposes a title and a subtitle, six
 * check boxes with six labels, two text inputs, a divider, a RecyclerView and a ScrollView. It
 * also holds two layout variables, for the dialog and its feedback view model. The getters read
 * these fields directly, while setting them goes through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.editdiscard.EditDiscardDialog;
import app.dialog.editdiscard.FeedbackViewModel;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class FragmentDialogEditDiscardBinding extends ViewDataBinding {

    /**
     * Layout variables, null by default; getFormItem and getFormSection return them exactly as
     * they are stored.
     */
    public EditDiscardDialog mFormItem;
    public FeedbackViewModel mFormSection;
    public FragmentDialogEditDiscardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout rootLayout,
        TextView titleText,TextView subtitle_text,CheckBox checkA,CheckBox checkB,
        CheckBox checkC,CheckBox checkD,CheckBox checkE,CheckBox checkF,
        View divider,EditText etA,EditText inputB,RoundedConstraintLayout button,
        RecyclerView listView,ScrollView scrollRoot,TextView labelA,TextView labelB,
        TextView labelC,TextView labelD,TextView labelE,TextView labelF,
        TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.titleText = titleText;
        // subtitle_text feeds subtitleText and etA feeds inputA; every other stored view keeps its
        // argument's name.
        this.subtitleText = subtitle_text;
        this.checkA = checkA;
        this.checkB = checkB;
        this.checkC = checkC;
        this.checkD = checkD;
        this.checkE = checkE;
        this.checkF = checkF;
        this.divider = divider;
        this.inputA = etA;
        this.inputB = inputB;
        this.listView = listView;
        this.scrollRoot = scrollRoot;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.labelF = labelF;
    }



    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * checkA to checkF and labelA to labelF pair up only by their letters; nothing in this class
     * links a box to its label.
     */
    public final CheckBox checkA,checkB,checkC,checkD,checkE,checkF;

    public final View divider;

    /**
     * Both inputs are EditText views, so their getText returns an Editable that may be empty but
     * is read live from the view.
     */
    public final EditText inputA,inputB;

    public final RecyclerView listView;
    public final ScrollView scrollRoot;
    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public final TextView labelD;

    public final TextView labelE;

    public final TextView labelF;
    public abstract void setFormSection(FeedbackViewModel formSection);

    /**
     * Returns the field directly, so the result is null until something assigns mFormSection.
     */
    public FeedbackViewModel getFormSection() {
        return mFormSection;
    }

    public abstract void setFormItem(EditDiscardDialog formItem);

    public EditDiscardDialog getFormItem() {
        // Like getFormSection, it returns null until mFormItem has been assigned.
        return mFormItem;
    }

}
