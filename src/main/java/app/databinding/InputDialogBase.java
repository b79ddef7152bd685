/*
 * Abstract binding base for a text input dialog. It holds the title and input views and two model
 * variables, a TemplateInputFragment and a TemplateTextViewModel. Subclasses implement the setters
 * for these, and callers read them back through the getters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.template.ui2.TemplateInputFragment;
import app.template.ui2.TemplateTextViewModel;

public abstract class InputDialogBase extends ViewDataBinding {
    public final TextView mTitle;
    public final EditText mInput;
    public final EditText tvInput;
    public TemplateInputFragment mPrimaryModel;
    public TemplateTextViewModel mSecondaryModel;
    public InputDialogBase(Object bindingComponent, View root, int localFieldCount
            , View sureOrClearButton
            , ImageView close
            , TextView title
            , EditText input
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = title;
        this.mInput = input;
        // tvInput is the same EditText object as mInput, so work done through either name affects
        // one view.
        this.tvInput = this.mInput;
    }
    public abstract void setPrimaryModel(TemplateInputFragment fragment);

    public TemplateInputFragment getPrimaryModel() {
        // Returns the stored field directly, which is null until something assigns it.
        return mPrimaryModel;
    }
    public abstract void setSecondaryModel(TemplateTextViewModel viewModel);

    public TemplateTextViewModel getSecondaryModel() {
        return mSecondaryModel;
    }

}
