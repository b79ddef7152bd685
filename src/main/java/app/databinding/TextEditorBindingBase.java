/*
 * Abstract data-binding base for the text editor screen. It keeps the loading frame, menu list,
 * shape container, hint and title texts and GL zoom image, plus fragment and view-model variables
 * with abstract setters. The constructor assigns views from its arguments and ends with an alias
 * that reads a field it has just set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextEditorBindingBase extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout saveLoadingLayout;
    public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;
    public final com.elmerio.photoeditor.widget.shape.ShapeContainerView shapeContainer;
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    public final androidx.appcompat.widget.AppCompatTextView tvText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final com.elmerio.photoeditor.edit.opengl.GLZoomImageView showImg;
    // variables
    public com.elmerio.photoeditor.edit.ui.text.TextEditorFragment fragment;
    public app.editor.text.item.TextEditorViewModel viewModel;

    public TextEditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame, android.view.View guideLine
        , android.widget.TextView titleText, android.widget.TextView subtitleText
        , android.widget.FrameLayout fontEditorFrame, androidx.constraintlayout.widget.Guideline guideLine2
        , androidx.recyclerview.widget.RecyclerView fontList, android.widget.FrameLayout container
        , com.elmerio.photoeditor.widget.shape.ShapeContainerView shapeContainer
        , com.elmerio.photoeditor.edit.opengl.GLZoomImageView zoomImage
        , androidx.appcompat.widget.AppCompatTextView hintText
        , androidx.constraintlayout.widget.Guideline guideLine3 ) {
        super(_bindingComponent, _root, _localFieldCount);
        // saveLoadingLayout is the container argument, and menuRecyclerView is the fontList
        // argument.
        this.saveLoadingLayout = container;
        this.menuRecyclerView = fontList;
        this.shapeContainer = shapeContainer;
        this.hintText = hintText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // showImg holds the zoomImage argument.
        this.showImg = zoomImage;
        // tvText is the same AppCompatTextView as hintText, so this line must stay after hintText
        // is assigned.
        this.tvText = this.hintText;
    }

    /**
     * Subclasses define how these setters store the fragment and view model and trigger rebinding.
     */
    public abstract void setFragment(com.elmerio.photoeditor.edit.ui.text.TextEditorFragment Fragment);
    public abstract void setViewModel(app.editor.text.item.TextEditorViewModel ViewModel);
}
