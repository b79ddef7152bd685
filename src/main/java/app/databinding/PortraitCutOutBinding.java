/*
 * Abstract data-binding holder for a portrait cutout editor. The constructor passes the root view
 * to ViewDataBinding, stores the doodle view, centre image, size seek bar, size indicator and four
 * text buttons, then points extra field names at those same objects. setFragment and setViewModel
 * are left to a concrete subclass, and the getters return mFragment and mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cutout.edit.CutoutEditViewModel;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.ui.portrait.PortraitCutOutFragment;
import com.elmerio.photoeditor.widget.DoodleView;
import com.elmerio.photoeditor.widget.round.RoundedConstraintLayout;

public abstract class PortraitCutOutBinding extends ViewDataBinding
{
    public CutoutEditViewModel mViewModel;

    public final DoodleView doodleView;
    public final DoodleView cutoutView;
    public final ImageView imgCenter;
    public final CustomSeekBar sizeSeekBar;
    public final View sizeIndicator;
    public final TextView cancelText;
    public final TextView cutButton;
    public final TextView tvBrush;
    public final TextView redoText;
    public final TextView saveText;
    public final TextView tvEraser;
    public final TextView undoText;
    public PortraitCutOutFragment mFragment;

    /**
     * view1 and the RoundedConstraintLayout are not stored. The four TextView arguments become
     * cancelText, redoText, saveText and undoText in that order.
     */
    public PortraitCutOutBinding(Object obj, View view, int i, DoodleView doodleview, View view1, ImageView imageview, 
            CustomSeekBar customseekbar, View view2, RoundedConstraintLayout roundedconstraintlayout, TextView textview, TextView textview1, TextView textview2, TextView textview3)
    {
        super(obj, view, i);
        doodleView = doodleview;
        this.imgCenter = imageview;
        sizeSeekBar = customseekbar;
        this.sizeIndicator = view2;
        cancelText = textview;
        redoText = textview1;
        saveText = textview2;
        undoText = textview3;
        // tvBrush and cutButton both hold cancelText's view, and tvEraser holds saveText's view. A
        // click listener set through one alias replaces the one set through another.
        this.tvBrush = this.cancelText;
        this.cutButton = this.cancelText;
        this.tvEraser = this.saveText;
        // cutoutView and doodleView are one DoodleView object.
        this.cutoutView = this.doodleView;
    }

    public abstract void setFragment(PortraitCutOutFragment portraitcutoutfragment);

    public PortraitCutOutFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(CutoutEditViewModel cutouteditviewmodel);

    /**
     * Returns mViewModel as stored, null until assigned.
     */
    public CutoutEditViewModel getViewModel() {
        return mViewModel;
    }
}
