/*
 * Abstract data-binding holder for a brush painting panel. The constructor passes the root view to
 * ViewDataBinding and fans its arguments out into public final fields, and several pairs of fields
 * share one view object. setFragment is left to a concrete subclass, and getFragment returns
 * mFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.brush.BrushEditorFragment;
import com.elmerio.photoeditor.widget.AlphaImageView;
import com.elmerio.photoeditor.widget.PaintBrushView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class BrushEditorBinding extends ViewDataBinding
{
    public final ConstraintLayout brushPanel;
    public final RoundImageView previewImage;
    public final ImageView redoIcon;
    public final ImageView imgRedo;
    public final ImageView undoIcon;
    public final ImageView imgUndo;

    public final Group groupPanel;
    public final Group actionGroup;
    public final RecyclerView colorRecyclerView;
    public final ConstraintLayout contentLayout;
    public final ImageView eraserButton;
    public final ImageView imgEraser;
    public final RoundImageView patternColor;
    public final ImageView patternButton;
    public final ImageView patternImage;
    public final PaintBrushView paintBrushView;
    public final RecyclerView recyclerView;
    public final CustomSeekBar brushSeekBar;
    public final CustomSeekBar sizeSeekBar;
    public final View sizeIndicator;
    public BrushEditorFragment mFragment;

    /**
     * Arguments are reused across fields. constraintlayout fills brushPanel and contentLayout, and
     * roundimageview fills previewImage and patternColor. imageview1 fills redoIcon and
     * patternButton, and imageview2 fills undoIcon and patternImage.
     */
    public BrushEditorBinding(Object obj, View view, int i, Group group, FrameLayout frame, AlphaImageView alphaimageview, RecyclerView recyclerview, 
            ConstraintLayout constraintlayout, View view1, ImageView imageview, RoundImageView roundimageview, ImageView imageview1, 
            ImageView imageview2, PaintBrushView paintbrushview, RecyclerView recyclerview1, CustomSeekBar customseekbar, 
            View view2, TextView textview)
    {
        super(obj, view, i);
        // brushPanel and contentLayout (set a few lines below) hold the same ConstraintLayout.
        this.brushPanel = constraintlayout;
        this.previewImage = roundimageview;
        this.redoIcon = imageview1;
        this.undoIcon = imageview2;
        // groupPanel comes from the first Group argument, and actionGroup is later set to the same
        // object.
        groupPanel = group;
        this.colorRecyclerView = recyclerview;
        contentLayout = constraintlayout;
        eraserButton = imageview;
        patternColor = roundimageview;
        patternButton = imageview1;
        patternImage = imageview2;
        paintBrushView = paintbrushview;
        // recyclerView uses the second RecyclerView argument, and colorRecyclerView holds the
        // first.
        this.recyclerView = recyclerview1;
        brushSeekBar = customseekbar;
        this.sizeIndicator = view2;
        // The alias fields below are assigned after their sources, so each one holds the object
        // already stored. For example, imgUndo holds imageview2, which is the same view as
        // undoIcon and patternImage.
        this.imgUndo = this.undoIcon;
        this.imgRedo = this.redoIcon;
        // sizeSeekBar and brushSeekBar hold the same CustomSeekBar, so a listener or progress set
        // through one applies to both names.
        this.sizeSeekBar = this.brushSeekBar;
        this.actionGroup = this.groupPanel;
        this.imgEraser = this.eraserButton;
    }

    public abstract void setFragment(BrushEditorFragment brusheditorfragment);

    public BrushEditorFragment getFragment() {
        return mFragment;
    }
}
