/*
 * Abstract binding base for an enhance result screen that exposes its buttons, images, status
 * text, scan overlay and numeric progress view as final fields. It also keeps an
 * EnhanceResultFragment and an EnhanceResultViewModel as bound variables. The constructor copies
 * each view argument into a field and then points three more fields at views already stored.
 * Subclasses supply setFragment and setCallback, and the getters return what those setters stored,
 * or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.enhance.result.listeners.EnhanceResultViewModel;

import com.elmerio.photoeditor.edit.ui.enhance.EnhanceResultFragment;
import com.elmerio.photoeditor.widget.ProgressNumTextView;
import com.elmerio.photoeditor.widget.ScanLineView;
import com.elmerio.photoeditor.widget.round.RoundImageView;

public abstract class EnhanceResultBinding extends ViewDataBinding {
    public EnhanceResultViewModel mCallback;
    public final Button button;
    public final Button btnAction;
    public final ImageView originImage;
    public final ImageView btnCompare;
    public final TextView msgTips;
    public final RoundImageView previewImage;
    public final RoundImageView previewImg;
    public final FrameLayout previewLayout;
    public final FrameLayout scanContainer;
    public final FrameLayout previewWrapper;
    public final ScanLineView scanImage;
    public final ProgressNumTextView scanProgress;

    public EnhanceResultFragment mFragment;

    public EnhanceResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Button button, ImageView ivShowImg, ImageView ivThumbImg, TextView tvStatus, RoundImageView ivThumb,
                                   FrameLayout process, FrameLayout scan, ScanLineView line, ProgressNumTextView processValue,
                                   RelativeLayout anchory) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        // ivShowImg is exposed as originImage and ivThumbImg as btnCompare, tvStatus becomes
        // msgTips and process becomes previewLayout, and the scan line and its progress text go to
        // scanImage and scanProgress.
        this.originImage = ivShowImg;
        this.btnCompare = ivThumbImg;
        this.msgTips = tvStatus;
        this.previewImage = ivThumb;
        this.previewLayout = process;
        this.scanContainer = scan;
        this.scanImage = line;
        this.scanProgress = processValue;
        // Three aliases: btnAction is the same Button as button, previewImg the same
        // RoundImageView as previewImage, and previewWrapper the same FrameLayout as
        // scanContainer, so either name reaches one view.
        this.btnAction = this.button;
        this.previewImg = this.previewImage;
        this.previewWrapper = this.scanContainer;
    }

    public abstract void setFragment(EnhanceResultFragment fragment);

    public EnhanceResultFragment getFragment() {
        return mFragment;
    }

    public abstract void setCallback(EnhanceResultViewModel callback);

    public EnhanceResultViewModel getCallback() {
        return mCallback;
    }
}
