package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextEditBinding extends ViewDataBinding {

    public final android.view.View bgTitle;
    public final android.widget.ImageView showImg;
    public final android.widget.ImageView clearButton;
    public final android.widget.TextView labelText;
    public final com.elmerio.photoeditor.widget.AutoSizableEditText number;
    public final com.elmerio.photoeditor.widget.AutoSizableEditText tvInput;
    public app.editor.text.item.TextEditorViewModel mStyleModel;
    public app.editor.text.item.TextInputFragment mStyleState;

    public TextEditBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View bgTitle
            , android.widget.ImageView showImg
            , android.widget.TextView labelText
            , com.elmerio.photoeditor.widget.AutoSizableEditText number
            ) {
        super(bindingComponent, root, localFieldCount);
        this.bgTitle = bgTitle;
        this.showImg = showImg;
        this.labelText = labelText;
        this.number = number;
        this.tvInput = this.number;
        this.clearButton = this.showImg;
    }

    public abstract void setStyleModel(app.editor.text.item.TextEditorViewModel StyleModel);

    public abstract void setStyleState(app.editor.text.item.TextInputFragment StyleState);

    public app.editor.text.item.TextEditorViewModel getStyleModel() {
        return mStyleModel;
    }

    public app.editor.text.item.TextInputFragment getStyleState() {
        return mStyleState;
    }
}
