/*
 * Abstract binding for a paint editor with a doodle canvas, a brush-size seek bar, three mode
 * labels, several image buttons and a view group. Subclasses implement setFragment; this class
 * only declares the fragment field and never writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar;
import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment;
import com.elmerio.photoeditor.widget.DoodleView;

public abstract class PaintEditorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clearBtn;
    public final ImageView imgRedo;
    @NonNull
    public final DoodleView doodleView;
    public final DoodleView paintView;
    @NonNull
    public final View sizeIndicator;
    @NonNull
    public final TextView labelBrush;
    public final TextView tvBrush;
    @NonNull
    public final TextView labelEraser;
    public final TextView tvEraser;
    @NonNull
    public final TextView labelMove;
    public final TextView tvRemove;
    @NonNull
    public final ImageView imgCenter;
    public final ImageView imageView;
    @NonNull
    public final Group moveGroup;
    public final Group actionGroup;
    @NonNull
    public final ImageView nextBtn;
    public final ImageView imgUndo;
    @NonNull
    public final CustomSeekBar seekBar;
    @NonNull
    public final ImageView topImg;
    public final ImageView compareView;

    public PaintEditorFragment fragment;

    public PaintEditorBinding(Object component, View root, int localFieldCount, Group moveGroup,
            @SuppressWarnings("unused") FrameLayout moveContainer, ImageView topImg,
            DoodleView doodleView, @SuppressWarnings("unused") View leftGuideline,
            ImageView lastBtn, ImageView nextBtn, ImageView clearBtn, CustomSeekBar seekBar,
            View divider, TextView labelBrush, TextView labelEraser, TextView labelMove) {
        super(component, root, localFieldCount);
        this.moveGroup = moveGroup;
        this.topImg = topImg;
        this.doodleView = doodleView;
        // Some arguments are stored under other names: lastBtn as imgCenter and divider as
        // sizeIndicator.
        this.imgCenter = lastBtn;
        this.nextBtn = nextBtn;
        this.clearBtn = clearBtn;
        this.seekBar = seekBar;
        this.sizeIndicator = divider;
        this.labelBrush = labelBrush;
        this.labelEraser = labelEraser;
        this.labelMove = labelMove;
        // Each unannotated field set from here on is a second name for a view stored above:
        // tvBrush, tvEraser and tvRemove for the three labels, imgUndo for nextBtn, imgRedo for
        // clearBtn, compareView for topImg, imageView for imgCenter, actionGroup for moveGroup and
        // paintView for doodleView. Both names in a pair point to one widget, so a listener or
        // visibility change made through either name affects the same view.
        this.tvBrush = this.labelBrush;
        this.tvEraser = this.labelEraser;
        this.tvRemove = this.labelMove;
        this.imgUndo = this.nextBtn;
        this.imgRedo = this.clearBtn;
        this.compareView = this.topImg;
        this.imageView = this.imgCenter;
        this.actionGroup = this.moveGroup;
        this.paintView = this.doodleView;
    }

    public abstract void setFragment(@Nullable PaintEditorFragment fragment);
}
