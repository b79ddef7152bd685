/*
 * Abstract binding base for a frame editor layout that exposes its save loading overlay, color
 * list, seek bar and GL zoom image view. It also holds a FrameEditorFragment and a FrameViewModel
 * as bound variables, and FrameEditorBindingImpl fills these fields from the views it maps and
 * implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.frame.FrameEditorFragment;

import app.edit.frame.model.FrameViewModel;

public abstract class FrameEditorBinding extends ViewDataBinding {
    /**
     * FrameEditorBindingImpl's setListener sets this without marking anything dirty, so a new
     * listener alone causes no rebind.
     */
    public FrameViewModel mListener;
    public final FrameLayout saveLoadingLayout;
    public final RecyclerView colorRecyclerView;

    public final CustomSeekBar seekBar;
    public final GLZoomImageView showImg;

    /**
     * Stored by setFragment; FrameEditorBindingImpl passes it to the included bottom layout on the
     * next bind pass.
     */
    public FrameEditorFragment mFragment;

    public FrameEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout adContainer, View bottomContainer,
                                 RecyclerView colorRecyclerView, FrameLayout detailFragmentContainer,
                                 FrameLayout saveLoadingLayout,
                                 CustomSeekBar seekBar, GLZoomImageView showImg) {
        super(_bindingComponent, _root, _localFieldCount);

        this.saveLoadingLayout = saveLoadingLayout;
        this.colorRecyclerView = colorRecyclerView;
        this.seekBar = seekBar;
        this.showImg = showImg;
    }

    public abstract void setFragment(FrameEditorFragment fragment);

    public FrameEditorFragment getFragment() {
        return mFragment;
    }

    public abstract void setListener(FrameViewModel listener);

    public FrameViewModel getListener() {
        return mListener;
    }
}
