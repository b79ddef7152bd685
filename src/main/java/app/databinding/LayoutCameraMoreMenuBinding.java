package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutCameraMoreMenuBinding extends ViewDataBinding {

    public final android.widget.LinearLayout optionsLayout;
    public final android.widget.ImageView cameraMoreMenuArrow;
    public final android.widget.ImageView flashIcon;
    public final android.widget.ImageView switchIcon;
    public final android.widget.ImageView galleryIcon;
    public final android.widget.TextView modeText;
    public final android.widget.TextView timerText;
    public final android.widget.TextView hintText;
    public final androidx.constraintlayout.widget.ConstraintLayout topPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout middlePanel;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomPanel;
    public app.beauty.CameraViewModel mCameraModel;
    public com.elmerio.photoeditor.camera.CameraHomeFragment mFragment;

    public LayoutCameraMoreMenuBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout optionsLayout
            , android.widget.ImageView cameraMoreMenuArrow
            , android.widget.ImageView flashIcon
            , android.widget.ImageView switchIcon
            , android.widget.ImageView galleryIcon
            , android.widget.TextView modeText
            , android.widget.TextView timerText
            , android.widget.TextView hintText
            , androidx.constraintlayout.widget.ConstraintLayout topPanel
            , androidx.constraintlayout.widget.ConstraintLayout middlePanel
            , androidx.constraintlayout.widget.ConstraintLayout bottomPanel
            ) {
        super(bindingComponent, root, localFieldCount);
        this.optionsLayout = optionsLayout;
        this.cameraMoreMenuArrow = cameraMoreMenuArrow;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.galleryIcon = galleryIcon;
        this.modeText = modeText;
        this.timerText = timerText;
        this.hintText = hintText;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
    }
}
