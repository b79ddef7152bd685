/*
 * Abstract data-binding base for the fit editor screen, keeping typed references to its frames,
 * recycler views, text views, shape container and GL zoom image, plus public fragment and
 * view-model variables whose setters subclasses must supply. The constructor copies the views it
 * is given into fields that often have different names from the arguments. Several fields end up
 * holding the same view object, so a change made through one field name shows through its aliases
 * too.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FitEditorBindingBase extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout bottomFrame;
    public final androidx.recyclerview.widget.RecyclerView effectList;
    public final androidx.recyclerview.widget.RecyclerView groupRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView groupItemRecyclerView;
    public final android.widget.FrameLayout topFrame;
    public final com.elmerio.photoeditor.widget.shape.ShapeContainerView shapeContainer;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.recyclerview.widget.RecyclerView thumbList;
    public final androidx.recyclerview.widget.RecyclerView ratioRecyclerView;
    public final android.widget.LinearLayout itemGroup;
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    public final android.widget.FrameLayout saveLoadingLayout;
    public final com.elmerio.photoeditor.edit.opengl.GLZoomImageView showImg;
    /** The same views under their layout ids' names, group_container and show_img. */
    public final android.widget.FrameLayout groupContainer;
    public final com.elmerio.photoeditor.edit.opengl.GLZoomImageView zoomImage;
    // variables
    public com.elmerio.photoeditor.edit.ui.background.FitEditorFragment fragment;
    public editor.fit.background.StickerBackgroundViewModel viewModel;

    /**
     * Views arrive as arguments in layout order. The alias assignments at the end read fields set
     * earlier in this body, so they must stay last.
     */
    public FitEditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame, android.view.View guideLine
        , android.widget.FrameLayout topFrame, androidx.recyclerview.widget.RecyclerView filterList
        , androidx.recyclerview.widget.RecyclerView effectList, androidx.constraintlayout.widget.Guideline guideLine2
        , android.widget.FrameLayout bottomFrame, android.widget.LinearLayout toolbar
        , androidx.recyclerview.widget.RecyclerView thumbList, android.widget.FrameLayout zoomFrame
        , com.elmerio.photoeditor.widget.shape.ShapeContainerView shapeContainer
        , com.elmerio.photoeditor.edit.opengl.GLZoomImageView zoomImage
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView hintText ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomFrame = bottomFrame;
        this.effectList = effectList;
        // groupItemRecyclerView holds the argument named filterList.
        this.groupItemRecyclerView = filterList;
        this.topFrame = topFrame;
        this.shapeContainer = shapeContainer;
        this.titleText = titleText;
        this.thumbList = thumbList;
        // itemGroup is the toolbar LinearLayout, and saveLoadingLayout below is the zoomFrame
        // argument.
        this.itemGroup = toolbar;
        this.hintText = hintText;
        this.saveLoadingLayout = zoomFrame;
        // showImg and zoomImage both hold the zoomImage argument, and groupContainer holds
        // topFrame, so each pair names one view.
        this.showImg = zoomImage;
        this.groupContainer = topFrame;
        this.zoomImage = zoomImage;
        // ratioRecyclerView aliases thumbList and groupRecyclerView aliases effectList; reading
        // this.thumbList and this.effectList works only because both were assigned above.
        this.ratioRecyclerView = this.thumbList;
        this.groupRecyclerView = this.effectList;
    }

    /**
     * Both setters are abstract: how the public fragment and viewModel fields get set and bound is
     * decided by the subclass.
     */
    public abstract void setFragment(com.elmerio.photoeditor.edit.ui.background.FitEditorFragment Fragment);
    public abstract void setViewModel(editor.fit.background.StickerBackgroundViewModel ViewModel);
}
