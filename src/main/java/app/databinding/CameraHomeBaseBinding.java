/*
 * Declares the view references and bound variables of a camera screen layout: a GL preview, a grid
 * preview, top, middle and bottom constraint layouts, buttons and status texts. A concrete
 * subclass passes the inflated views by position to the constructor. The constructor forwards the
 * binding component, root and observable-field count to ViewDataBinding and keeps a subset of the
 * views in final fields. The fragment and view model are plain public fields, and the three
 * abstract setters are where a subclass takes new variable values.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.beauty.CameraHomeViewModel;
import app.beauty.CameraViewModel;

import com.elmerio.photoeditor.camera.CameraHomeFragment;
import com.elmerio.photoeditor.edit.opengl.GLImageView;
import com.elmerio.photoeditor.widget.GridPreview;

public abstract class CameraHomeBaseBinding extends ViewDataBinding {

    /**
     * Each final view field is assigned once in the constructor from the argument in a fixed
     * position, so a reordered argument list would quietly attach a name to a different view of
     * the same type.
     */
    public final FrameLayout rootFrame;
    public final ImageView leftButton;
    public final Button rightButton;
    public final ImageView thumbImage;
    public final ImageView galleryButton;
    public final ImageView settingsButton;
    public final ImageView switchButton;
    public final TextView titleText;
    public final LinearLayout moreMenuLayout;
    public final View divider;
    public final TextView hintText;
    public final ConstraintLayout controlLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView arrowImage;
    public final GridPreview gridPreview;
    public final LinearLayout filterLayout;
    public final ImageView ratioImage;
    public final ImageView timerImage;
    public final ImageView hdrImage;
    public final TextView countText;
    public final TextView statusText;
    public final TextView labelText;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout midLayout;
    public final ConstraintLayout bottomBarLayout;
    public final TextView zoomText;
    public final TextView flashText;
    public final GLImageView glPreview;

    // variables
    public CameraHomeFragment fragment;
    public CameraViewModel viewModel;

    /**
     * Many parameters share a type (ImageView, TextView, ConstraintLayout, View), so a caller that
     * swaps two of them still compiles; the caller's argument order must match this list exactly.
     */
    public CameraHomeBaseBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    FrameLayout rootFrame,
                                    View frame,
                                    View gridFrame,
                                    ImageView leftButton,
                                    Button rightButton,
                                    ImageView thumbImage,
                                    ImageView galleryButton,
                                    ImageView settingsButton,
                                    ImageView switchButton,
                                    TextView titleText,
                                    LinearLayout moreMenuLayout,
                                    ImageView arrowImage,
                                    View divider,
                                    TextView hintText,
                                    ConstraintLayout controlLayout,
                                    ConstraintLayout bottomLayout,
                                    ImageView closeButton,
                                    GridPreview gridPreview,
                                    View statusLayout,
                                    LinearLayout filterLayout,
                                    ImageView ratioImage,
                                    ImageView timerImage,
                                    ImageView hdrImage,
                                    TextView countText,
                                    TextView statusText,
                                    TextView labelText,
                                    ConstraintLayout topLayout,
                                    ConstraintLayout midLayout,
                                    ConstraintLayout bottomBarLayout,
                                    View gridTopFrame,
                                    Space leftGap,
                                    Space rightGap,
                                    View bottomFrame,
                                    View lockIcon,
                                    TextView flashText,
                                    TextView labelText1,
                                    GLImageView glPreview) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.thumbImage = thumbImage;
        this.galleryButton = galleryButton;
        this.settingsButton = settingsButton;
        this.switchButton = switchButton;
        this.titleText = titleText;
        this.moreMenuLayout = moreMenuLayout;
        this.divider = divider;
        this.hintText = hintText;
        this.controlLayout = controlLayout;
        this.bottomLayout = bottomLayout;
        // arrowImage takes the argument named closeButton, not the parameter named arrowImage, so
        // the view the caller passes in the closeButton position is the one exposed here.
        this.arrowImage = closeButton;
        this.gridPreview = gridPreview;
        this.filterLayout = filterLayout;
        this.ratioImage = ratioImage;
        this.timerImage = timerImage;
        this.hdrImage = hdrImage;
        this.countText = countText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.topLayout = topLayout;
        this.midLayout = midLayout;
        this.bottomBarLayout = bottomBarLayout;
        // The text names shift by one position here: zoomText receives the argument named
        // flashText, and flashText receives labelText1, so callers must pass those views in that
        // order.
        this.zoomText = flashText;
        this.flashText = labelText1;
        this.glPreview = glPreview;
    }

    /**
     * The setters are abstract, and the concrete binding decides how each new value is stored and
     * when views refresh; setCameraConfig takes a CameraHomeViewModel, while setViewModel takes a
     * CameraViewModel.
     */
    public abstract void setFragment(CameraHomeFragment fragment);

    public abstract void setCameraConfig(CameraHomeViewModel cameraConfig);

    public abstract void setViewModel(CameraViewModel cameraConfig);
}
