/*
 * Declares the view holder for the cutout editing screen: a subclass supplies the views and
 * implements the two variable setters, while this class keeps the view references and the bindable
 * fragment and view-model fields. The constructor stores a chosen set of the views it receives,
 * some under field names that differ from their parameter names. It then points several second
 * fields at the same objects, so two or three names can reach one view. Callers read views
 * straight from these final fields and the variables through the getters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cutout.edit.CutoutEditViewModel;

import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;

public abstract class CutoutEditFragmentBinding extends ViewDataBinding {

    /**
     * Read back by getFragment. It stays null until assigned, since nothing in this class writes
     * it.
     */
    @Bindable
    public CutoutEditFragment mFragment;
    /**
     * Read back by getViewModel and null until assigned, for the same reason.
     */
    @Bindable
    public CutoutEditViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order, which differs from the order
     * the fields are declared in.
     */
    public CutoutEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
                , androidx.constraintlayout.widget.Group groupEdit
                , android.widget.FrameLayout frameLayout
                , android.widget.ImageView imageView
                , com.elmerio.photoeditor.widget.AlphaImageView imgAlpha
                , androidx.constraintlayout.widget.ConstraintLayout layoutRoot
                , com.elmerio.photoeditor.widget.DoodleView doodleView
                , android.view.View view
                , android.widget.FrameLayout frameContainer
                , androidx.constraintlayout.widget.ConstraintLayout layoutPanel
                , androidx.constraintlayout.widget.Group groupCutout
                , com.elmerio.photoeditor.widget.AlphaImageView alphaPreview
                , android.widget.ImageView imgClose
                , android.widget.ImageView imgConfirm
                , android.widget.ImageView imgStar
                , android.widget.ImageView imgBack
                , android.widget.TextView textView
                , com.elmerio.photoeditor.edit.ui.cutout.MockTouchView touchMock
                , androidx.databinding.ViewStubProxy tabLeft
                , androidx.databinding.ViewStubProxy tabMiddle
                , androidx.databinding.ViewStubProxy tabRight
                , com.elmerio.photoeditor.widget.ScanLineView scanLine
                , com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar seekBar
                , android.view.View dividerView
                , android.widget.TextView textTitle
                , android.widget.TextView textSubtitle
                , android.widget.TextView textConfirm
                , android.widget.TextView textNope
                , androidx.appcompat.widget.AppCompatTextView textLabel
                , android.widget.TextView textHint
                , android.widget.TextView textView2
                , android.widget.TextView textView3
        ) {
        // _localFieldCount sizes the base class's table of observed fields that the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Several fields take a name other than their parameter's: groupEdit becomes actionGroup,
        // imgAlpha becomes clipView, groupCutout becomes groupPress, alphaPreview becomes
        // imgCenter, dividerView becomes sizeIndicator and textLabel becomes tvLoading.
        this.actionGroup = groupEdit;
        this.clipView = imgAlpha;
        this.layoutRoot = layoutRoot;
        this.doodleView = doodleView;
        this.frameContainer = frameContainer;
        this.layoutPanel = layoutPanel;
        this.groupPress = groupCutout;
        this.imgCenter = alphaPreview;
        this.imgClose = imgClose;
        this.imgConfirm = imgConfirm;
        this.imgStar = imgStar;
        this.imgBack = imgBack;
        this.touchMock = touchMock;
        this.tabLeft = tabLeft;
        this.tabMiddle = tabMiddle;
        this.tabRight = tabRight;
        this.scanLine = scanLine;
        this.seekBar = seekBar;
        this.sizeIndicator = dividerView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textConfirm = textConfirm;
        this.textNope = textNope;
        this.tvLoading = textLabel;
        this.textHint = textHint;
        // Alias fields are set last because they read fields assigned above; Java rejects reading
        // a blank final field through this before it is assigned, so moving these lines up would
        // not compile. Each alias and its source are one object, so text set through tvBrush shows
        // in textTitle.
        this.tvBrush = this.textTitle;
        this.tvEraser = this.textConfirm;
        this.tvEdge = this.textSubtitle;
        this.imgUndo = this.imgConfirm;
        this.imgRedo = this.imgStar;
        // moveFinger shares tabLeft's ViewStubProxy, so inflating through either one inflates the
        // single stub behind both.
        this.moveFinger = this.tabLeft;
        // rootView and contentView both name layoutRoot, giving three fields for one view.
        this.rootView = this.layoutRoot;
        this.flEventFilter = this.frameContainer;
        this.contentView = this.layoutRoot;
    }

    /**
     * getFragment only reads mFragment, so it sees a new value only if the implementing subclass
     * writes that field.
     */
    public abstract void setFragment(@Nullable CutoutEditFragment Fragment);

    public CutoutEditFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable CutoutEditViewModel ViewModel);

    public CutoutEditViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A ConstraintLayout Group: visibility set on it applies to each view it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group actionGroup;

    @NonNull
    public final com.elmerio.photoeditor.widget.AlphaImageView clipView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    public final androidx.constraintlayout.widget.ConstraintLayout contentView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.elmerio.photoeditor.widget.DoodleView doodleView;

    @NonNull
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.FrameLayout flEventFilter;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutPanel;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupPress;

    @NonNull
    public final com.elmerio.photoeditor.widget.AlphaImageView imgCenter;

    @NonNull
    public final android.widget.ImageView imgClose;

    @NonNull
    public final android.widget.ImageView imgConfirm;
    public final android.widget.ImageView imgUndo;

    @NonNull
    public final android.widget.ImageView imgStar;
    public final android.widget.ImageView imgRedo;

    @NonNull
    public final android.widget.ImageView imgBack;

    @NonNull
    public final com.elmerio.photoeditor.edit.ui.cutout.MockTouchView touchMock;

    /**
     * Wraps a ViewStub. The view behind it exists only after the stub is inflated, so check
     * isInflated, or getRoot for null, before use.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy tabLeft;
    public final androidx.databinding.ViewStubProxy moveFinger;

    @NonNull
    public final androidx.databinding.ViewStubProxy tabMiddle;

    @NonNull
    public final androidx.databinding.ViewStubProxy tabRight;

    @NonNull
    public final com.elmerio.photoeditor.widget.ScanLineView scanLine;

    @NonNull
    public final com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar seekBar;

    @NonNull
    public final android.view.View sizeIndicator;

    @NonNull
    public final android.widget.TextView textTitle;
    public final android.widget.TextView tvBrush;

    @NonNull
    public final android.widget.TextView textSubtitle;
    public final android.widget.TextView tvEdge;

    @NonNull
    public final android.widget.TextView textConfirm;
    public final android.widget.TextView tvEraser;

    @NonNull
    public final android.widget.TextView textNope;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLoading;

    @NonNull
    public final android.widget.TextView textHint;
}
