package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemColorViewBinding extends ViewDataBinding {

    public final com.elmerio.photoeditor.widget.round.RoundImageView img;
    public final com.elmerio.photoeditor.widget.round.RoundImageView roundImage;
    public final android.view.View imgBlack;
    public final android.view.View closeImage;
    public java.lang.Boolean mVisible;

    public ItemColorViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.elmerio.photoeditor.widget.round.RoundImageView img
            , android.view.View imgBlack
            , android.view.View closeImage
            ) {
        super(bindingComponent, root, localFieldCount);
        this.img = img;
        this.imgBlack = imgBlack;
        this.closeImage = closeImage;
        this.roundImage = this.img;
    }

    public abstract void setVisible(java.lang.Boolean Visible);

    public java.lang.Boolean isVisible() {
        return mVisible;
    }
}
