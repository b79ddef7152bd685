/*
 * Binding for an inspiration editor screen. It keeps the zoomable GL preview, a shape container,
 * two RecyclerViews for items and tabs, a title and several icons. The fragment and the view model
 * are held as layout variables. getViewModel and setViewModel give a view-model style API over the
 * editorCallbacks variable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.inspiration.InspirationViewModel;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.inspiration.InspirationEditorFragment;
import com.elmerio.photoeditor.widget.UpTextView;
import com.elmerio.photoeditor.widget.shape.ShapeContainerView;

public abstract class InspirationEditorBinding extends ViewDataBinding {

    public final ImageView cutoutNoneImg;
    public final RecyclerView recyclerView;
    public final ShapeContainerView shapeContainer;
    public final GLZoomImageView showImg;
    public final RecyclerView tabRecyclerView;
    public final ImageView closeIcon;
    public final ImageView confirmIcon;
    public final UpTextView titleText;
    public final ImageView waterMask;
    /**
     * This constructor does not assign it, so it holds null until code sets it.
     */
    public LottieAnimationView lottieMask;
    public InspirationEditorFragment fragment;
    public InspirationViewModel editorCallbacks;

    public InspirationEditorBinding(Object pContext, View view, int id,
                                    FrameLayout recyclerFilter,
                                    View control,
                                    ImageView backIcon,
                                    FrameLayout topBar,
                                    RecyclerView filterList,
                                    ShapeContainerView shapeContainer,
                                    GLZoomImageView zoomImage,
                                    RecyclerView tabList,
                                    ImageView closeIcon,
                                    ImageView confirmIcon,
                                    UpTextView titleText,
                                    ImageView moreIcon) {
        super(pContext, view, id);
        // Parameter names differ from the field names: backIcon becomes cutoutNoneImg, filterList
        // becomes recyclerView, zoomImage becomes showImg, tabList becomes tabRecyclerView and
        // moreIcon becomes waterMask.
        this.cutoutNoneImg = backIcon;
        this.recyclerView = filterList;
        this.shapeContainer = shapeContainer;
        this.showImg = zoomImage;
        this.tabRecyclerView = tabList;
        this.closeIcon = closeIcon;
        this.confirmIcon = confirmIcon;
        this.titleText = titleText;
        this.waterMask = moreIcon;
    }

    public abstract void setFragment(InspirationEditorFragment pHolder);

    public abstract void setEditorCallbacks(InspirationViewModel pCallbacks);

    /**
     * Returns the field directly, so it matches the last setViewModel call only when the
     * setEditorCallbacks implementation stores its argument in editorCallbacks.
     */
    public InspirationViewModel getViewModel() {
        return editorCallbacks;
    }

    /**
     * Forwards to setEditorCallbacks so any rebind scheduling in the implementation still runs.
     */
    public void setViewModel(InspirationViewModel viewModel) {
        setEditorCallbacks(viewModel);
    }
}
