/*
 * Abstract binding base for a template detail editor screen. It holds its rounded, shape, zoom,
 * preview, side, title, text and corner views, plus two variables, an InspirationViewModel and a
 * TemplateDetailEditorFragment, which subclasses handle through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.editor.inspiration.InspirationViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment;
import com.elmerio.photoeditor.widget.UpTextView;
import com.elmerio.photoeditor.widget.round.RoundImageView;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public abstract class TemplateDetailBase extends ViewDataBinding {
    public final RoundImageView mRoundImage;
    public final FrameLayout mFrame;
    public final ShapeContainerView mShapeContainer;
    public final GLZoomImageView mZoomImage;
    public final ImageView mPreviewImage;
    public final ImageView mLeftImage;
    public final ImageView mRightImage;
    public final AppCompatTextView mTitleText;
    public final AppCompatTextView tvLoading;
    public final UpTextView mUpText;
    public final ImageView mCornerImage;
    public final ImageView waterMask;
    /**
     * Both variables start null and are public, so callers can read them directly once a subclass
     * setter has stored them.
     */
    public InspirationViewModel mModel;
    public TemplateDetailEditorFragment mFragment;
    public TemplateDetailBase(Object bindingComponent, View root, int localFieldCount, FrameLayout frameA
            , View panelWrapper
            , FrameLayout frame1
            , FrameLayout frame
            , RoundImageView roundImage
            , FrameLayout frame0
            , ShapeContainerView shapeContainer
            , GLZoomImageView zoomImage
            , ImageView previewImage
            , ImageView leftImage
            , ImageView rightImage
            , AppCompatTextView titleText
            , UpTextView upText
            , ImageView cornerImage
            ) {
        super(bindingComponent, root, localFieldCount);
        this.mRoundImage = roundImage;
        // mFrame receives the frame0 argument, the fourth FrameLayout parameter, so argument order
        // at the call site decides which view this field refers to.
        this.mFrame = frame0;
        this.mShapeContainer = shapeContainer;
        this.mZoomImage = zoomImage;
        this.mPreviewImage = previewImage;
        this.mLeftImage = leftImage;
        this.mRightImage = rightImage;
        this.mTitleText = titleText;
        this.mUpText = upText;
        this.mCornerImage = cornerImage;
        // tvLoading and waterMask are aliases, holding the same objects as mTitleText and
        // mCornerImage.
        this.tvLoading = this.mTitleText;
        this.waterMask = this.mCornerImage;
    }
    public abstract void setModel(InspirationViewModel model);
    public abstract void setFragment(TemplateDetailEditorFragment fragment);

}
