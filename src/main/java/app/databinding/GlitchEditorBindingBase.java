/*
 * Abstract data-binding base for the glitch editor screen. It exposes a seek-bar group, two
 * recycler views, two image icons, a GL zoom image and a loading frame, plus fragment and
 * view-model variables. The constructor stores the views it is handed, some under new names, and
 * leaves the variable setters abstract.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GlitchEditorBindingBase extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout saveLoadingLayout;
    public final com.elmerio.photoeditor.edit.ui.glitch.widget.CustomSeekBarGroupView seekBarGroup;
    public final androidx.recyclerview.widget.RecyclerView glitchRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView filterList;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final androidx.appcompat.widget.AppCompatImageView previewIcon;
    public final com.elmerio.photoeditor.edit.opengl.GLZoomImageView image;
    // variables
    public com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorFragment fragment;
    public app.editor.adapter.GlitchTabAdapter viewModel;

    public GlitchEditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootFrame
        , androidx.appcompat.widget.AppCompatImageView previewIcon
        , androidx.recyclerview.widget.RecyclerView effectList, androidx.constraintlayout.widget.Guideline guideLine2
        , androidx.constraintlayout.widget.Guideline guideLine3
        , androidx.constraintlayout.widget.Guideline guideLine4
        , com.elmerio.photoeditor.edit.opengl.GLZoomImageView zoomImage
        , androidx.appcompat.widget.AppCompatImageView icon, android.widget.FrameLayout container
        , com.elmerio.photoeditor.edit.ui.glitch.widget.CustomSeekBarGroupView seekBarGroup
        , androidx.recyclerview.widget.RecyclerView filterList ) {
        super(_bindingComponent, _root, _localFieldCount);
        // saveLoadingLayout is the argument named container.
        this.saveLoadingLayout = container;
        this.seekBarGroup = seekBarGroup;
        // glitchRecyclerView holds the list passed as effectList, while filterList keeps its own
        // name.
        this.glitchRecyclerView = effectList;
        this.filterList = filterList;
        this.icon = icon;
        this.previewIcon = previewIcon;
        // image holds the zoomImage argument.
        this.image = zoomImage;
    }

    /**
     * The viewModel variable is typed as GlitchTabAdapter; subclasses decide how these setters
     * store and bind their values.
     */
    public abstract void setFragment(com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorFragment Fragment);
    public abstract void setViewModel(app.editor.adapter.GlitchTabAdapter ViewModel);
}
