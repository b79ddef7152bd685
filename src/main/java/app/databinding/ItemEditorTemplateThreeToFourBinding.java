package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemEditorTemplateThreeToFourBinding extends ViewDataBinding {

    public final com.elmerio.photoeditor.widget.round.RoundImageView roundImage;

    public ItemEditorTemplateThreeToFourBinding(Object bindingComponent, View root, int localFieldCount
            , com.elmerio.photoeditor.widget.round.RoundImageView roundImage
            ) {
        super(bindingComponent, root, localFieldCount);
        this.roundImage = roundImage;
    }
}
