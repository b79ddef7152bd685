/*
 * Binding for a change-name dialog layout. It keeps the icon, the title and the text input views.
 * It also declares the dialog fragment and a text value as layout variables, and their setters are
 * left to the implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.community.personal.ChangeNameDialogFragment;

import com.elmerio.photoeditor.community.widget.TextStokeView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class FragmentPersonalChangeNameBinding extends ViewDataBinding {

    public final AppCompatImageView icon;
    public final TextView title;
    /**
     * Comes from the constructor parameter named input.
     */
    public final EditText tvInput;
    /**
     * Holds the ChangeNameDialogFragment passed to setStrokeStyle, if the implementation stores
     * its argument here.
     */
    public ChangeNameDialogFragment strokeStyle;
    public String textValue;

    public FragmentPersonalChangeNameBinding(Object pContext, View view, int id,
                             TextStokeView stroke,
                             RoundedConstraintLayout container,
                             AppCompatImageView icon,
                             TextView title,
                             EditText input,
                             TextView subtitle) {
        super(pContext, view, id);
        this.icon = icon;
        this.title = title;
        this.tvInput = input;
    }

    public abstract void setStrokeStyle(ChangeNameDialogFragment pHolder);

    public abstract void setTextValue(String pValue);
}
