/*
 * Abstract binding for a glitch editor screen: an OpenGL zoom image, a seek bar group, reset and
 * toggle buttons, a compare image and a save-loading frame. Subclasses implement setters for a
 * GlitchPanelViewModel and an EditorMenuVisibilityListener, whose matching fields glitchState and
 * paintState this class never writes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorMenuVisibilityListener;
import app.edit.glitch.ui.GlitchPanelViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.glitch.widget.CustomSeekBarGroupView;

public abstract class GlitchEditorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView compareBD;
    public final ImageView waterMask;
    @NonNull
    public final GLZoomImageView image;
    @NonNull
    public final AppCompatImageView reset;
    public final AppCompatImageView close;
    @NonNull
    public final FrameLayout saveLoadingLayout;
    @NonNull
    public final CustomSeekBarGroupView seekBarGroup;
    @NonNull
    public final ImageView imgOut;
    @NonNull
    public final AppCompatImageView toggleButton;
    public final AppCompatImageView save;
    @NonNull
    public final View backgroundView;

    public GlitchPanelViewModel glitchState;
    public EditorMenuVisibilityListener paintState;

    public GlitchEditorBinding(Object component, View root, int localFieldCount,
            View topContainer,
            AppCompatImageView reset, @SuppressWarnings("unused") Guideline verticalGuideline,
            @SuppressWarnings("unused") Guideline horizontalGuideline, GLZoomImageView imageView,
            ImageView showImg, AppCompatImageView toggleButton, FrameLayout seekBarLayout,
            CustomSeekBarGroupView seekGroup, ImageView compareBD) {
        super(component, root, localFieldCount);
        // Several fields take arguments with other names: topContainer becomes backgroundView,
        // imageView becomes image, showImg becomes imgOut and seekBarLayout becomes
        // saveLoadingLayout.
        this.backgroundView = topContainer;
        this.reset = reset;
        this.image = imageView;
        this.imgOut = showImg;
        this.toggleButton = toggleButton;
        this.saveLoadingLayout = seekBarLayout;
        this.seekBarGroup = seekGroup;
        this.compareBD = compareBD;
        // close, save and waterMask are second names for reset, toggleButton and compareBD; each
        // pair holds one view, so a change made through either name changes the same widget.
        this.close = this.reset;
        this.save = this.toggleButton;
        this.waterMask = this.compareBD;
    }

    public abstract void setGlitchState(@Nullable GlitchPanelViewModel state);

    public abstract void setPaintState(@Nullable EditorMenuVisibilityListener state);
}
