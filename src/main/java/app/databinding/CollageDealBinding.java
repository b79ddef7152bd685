/*
 * Abstract data binding for the collage screen. It exposes the ad container, icon, PuzzleView,
 * RecyclerView and three text views, and declares setFragment for a CollageDealFragment and
 * setViewModel for a CollageViewModel. The constructor keeps views by argument position and
 * ignores the three plain View arguments and the two Guideline arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import collage.crop.ui.CollageViewModel;

import com.elmerio.photoeditor.ui.collage.CollageDealFragment;
import com.elmerio.photoeditor.ui.collage.PuzzleView;

public abstract class CollageDealBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView footer;
    public final FrameLayout adContainer;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView title;
    public final PuzzleView puzzleView;
    /**
     * The fragment and viewModel fields start null because the constructor never assigns them.
     */
    public CollageDealFragment fragment;
    public CollageViewModel viewModel;

    public abstract void setFragment(CollageDealFragment collageDealFragment);

    public abstract void setViewModel(CollageViewModel collageViewModel);

    public CollageDealBinding(Object obj, View view, int i, FrameLayout frameLayout, View view2, View view3, View view4, ImageView imageView, Guideline guideline, Guideline guideline2, PuzzleView puzzleView2, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.adContainer = frameLayout;
        this.icon = imageView;
        this.puzzleView = puzzleView2;
        this.recyclerView = recyclerView2;
        // The three TextView arguments map in order to title, subtitle and footer.
        this.title = textView;
        this.subtitle = textView2;
        this.footer = textView3;
    }
}
