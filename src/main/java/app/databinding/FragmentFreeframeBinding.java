package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentFreeframeBinding extends ViewDataBinding {

    public final android.view.View bottomPanel;
    public final android.widget.Button closeButton;
    public final android.widget.TextView btnBackText;
    public final android.widget.Button retakeButton;
    public final android.widget.TextView btnRotateText;
    public final android.widget.Button confirmButton;
    public final androidx.constraintlayout.widget.ConstraintLayout controlLayout;
    public final android.view.View freezeFrameMask;
    public final android.widget.ProgressBar freezeFrameProgressbar;
    public final com.elmerio.photoeditor.camera.FreezeFrameView freezeImage;
    public final android.view.View topPanel;
    public com.elmerio.photoeditor.camera.FreezeFrameFragment mFragment;

    public FragmentFreeframeBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View bottomPanel
            , android.widget.Button closeButton
            , android.widget.TextView btnBackText
            , android.widget.Button retakeButton
            , android.widget.TextView btnRotateText
            , android.widget.Button confirmButton
            , androidx.constraintlayout.widget.ConstraintLayout controlLayout
            , android.view.View freezeFrameMask
            , android.widget.ProgressBar freezeFrameProgressbar
            , com.elmerio.photoeditor.camera.FreezeFrameView freezeImage
            , android.view.View topPanel
            ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomPanel = bottomPanel;
        this.closeButton = closeButton;
        this.btnBackText = btnBackText;
        this.retakeButton = retakeButton;
        this.btnRotateText = btnRotateText;
        this.confirmButton = confirmButton;
        this.controlLayout = controlLayout;
        this.freezeFrameMask = freezeFrameMask;
        this.freezeFrameProgressbar = freezeFrameProgressbar;
        this.freezeImage = freezeImage;
        this.topPanel = topPanel;
    }

    public abstract void setFragment(com.elmerio.photoeditor.camera.FreezeFrameFragment Fragment);

    public com.elmerio.photoeditor.camera.FreezeFrameFragment getFragment() {
        return mFragment;
    }
}
