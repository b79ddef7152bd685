/*
 * Abstract data-binding holder for an adjust editor screen. The constructor hands the root view to
 * ViewDataBinding and keeps three child views as public final fields. A concrete subclass supplies
 * setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.adjust.AdjustEditorFragment;
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;

public abstract class AdjustEditorBinding extends ViewDataBinding
{

    public final FrameLayout saveLoadingLayout;
    public final RecyclerView menuRecyclerView;
    public final CustomSeekBar seekBar;
    /**
     * Not final, and nothing in this class assigns it, so it stays null until code outside this
     * class sets it.
     */
    public AdjustEditorFragment mFragment;

    public AdjustEditorBinding(Object obj, View view, int i, FrameLayout frame, GLZoomImageView glzoomimageview, Guideline guideline, RecyclerView recyclerview, FrameLayout framelayout, CustomSeekBar customseekbar, View view1)
    {
        super(obj, view, i);
        // saveLoadingLayout is taken from the second FrameLayout argument, not from the first one.
        this.saveLoadingLayout = framelayout;
        this.menuRecyclerView = recyclerview;
        this.seekBar = customseekbar;
    }

    public abstract void setFragment(AdjustEditorFragment adjusteditorfragment);
}
