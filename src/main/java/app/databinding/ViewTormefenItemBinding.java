/*
 * Abstract binding for a guide item layout made of image buttons, text views, divider views and
 * two constraint containers, many of them reachable under two field names. Subclasses implement
 * setIndex and setModel, while getIndex and getModel read selectIndex and adjustState, which this
 * class never writes, so they return 0 and null until a subclass assigns them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.tormefen.GuideViewModel;

public abstract class ViewTormefenItemBinding extends ViewDataBinding {

    @NonNull
    public final View baseline;
    public final View llClickMask;
    @NonNull
    public final View bottom;
    @NonNull
    public final AppCompatImageView ivAvatar;
    public final AppCompatImageView ivPortrait;
    @NonNull
    public final ConstraintLayout leftHistogramContainer;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final AppCompatTextView cutoutText;
    @NonNull
    public final AppCompatImageView ivRight;
    @NonNull
    public final AppCompatTextView votesText;
    @NonNull
    public final View header;
    @NonNull
    public final AppCompatImageView help;
    public final AppCompatImageView ivLeftSelected;
    @NonNull
    public final AppCompatImageView imageSettings;
    public final AppCompatImageView ivRightSelected;
    @NonNull
    public final View line;
    @NonNull
    public final View footer;
    public View ivLeftTemp;
    public View ivRightTemp;
    @NonNull
    public final ConstraintLayout rightHistogramContainer;
    @NonNull
    public final AppCompatTextView text;
    @NonNull
    public final AppCompatTextView textText;
    @NonNull
    public final AppCompatTextView topText;

    /**
     * Because an int field defaults to zero, an index that was never set reads as 0, the same
     * value as a real first index.
     */
    public int selectIndex;
    public GuideViewModel adjustState;

    public ViewTormefenItemBinding(Object component, View root, int localFieldCount,
            @SuppressWarnings("unused") Guideline guideline, View baseline,
            @SuppressWarnings("unused") ConstraintLayout topLayout, AppCompatTextView topText,
            AppCompatImageView bottomBack, AppCompatImageView close, AppCompatImageView done,
            View bottom, AppCompatImageView help, View header, ConstraintLayout bottomLayout,
            AppCompatTextView cutoutText, View line, AppCompatImageView imageSettings,
            View footer, ConstraintLayout middleLayout, AppCompatTextView text,
            AppCompatTextView textText, AppCompatTextView menuText) {
        super(component, root, localFieldCount);
        this.baseline = baseline;
        this.topText = topText;
        // Several arguments are stored under other names: bottomBack as ivAvatar, close as ivLeft,
        // done as ivRight, bottomLayout as leftHistogramContainer, middleLayout as
        // rightHistogramContainer and menuText as votesText.
        this.ivAvatar = bottomBack;
        this.ivLeft = close;
        this.ivRight = done;
        this.bottom = bottom;
        this.help = help;
        this.header = header;
        this.leftHistogramContainer = bottomLayout;
        this.cutoutText = cutoutText;
        this.line = line;
        this.imageSettings = imageSettings;
        this.footer = footer;
        this.rightHistogramContainer = middleLayout;
        this.text = text;
        this.textText = textText;
        this.votesText = menuText;
        // Aliases: ivPortrait is ivAvatar, llClickMask is baseline, ivLeftSelected is help and
        // ivRightSelected is imageSettings; each pair is one view.
        this.ivPortrait = this.ivAvatar;
        this.llClickMask = this.baseline;
        this.ivLeftSelected = this.help;
        this.ivRightSelected = this.imageSettings;
    }

    public abstract void setIndex(int index);

    public int getIndex() {
        return selectIndex;
    }

    public abstract void setModel(@Nullable GuideViewModel model);

    @Nullable
    public GuideViewModel getModel() {
        return adjustState;
    }
}
