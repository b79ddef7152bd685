/*
 * Abstract data-binding holder for a bottom unlock dialog. The constructor passes the root view to
 * ViewDataBinding and keeps the root layout, three buttons and the video row's image, progress bar
 * and text as public final fields. The listener is set through the subclass's setListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.unlock.UnlockDialog;

public abstract class DialogBottomUnlockBinding extends ViewDataBinding
{

    public final ConstraintLayout rootLayout;
    public final View proButton;
    public final View closeButton;
    public final View videoButton;
    public final ImageView unlockDialogVideoBtnImage;
    public final ProgressBar unlockDialogVideoProgressbar;
    public final TextView unlockDialogVideoText;
    public UnlockDialog listener;

    /**
     * The video row widgets are taken from the later arguments imageview1, progressbar and
     * textview1. The earlier ImageView and TextView are not stored.
     */
    public DialogBottomUnlockBinding(Object obj, View view, int i, View view1, ConstraintLayout constraintlayout, View view2, View view3, 
            ImageView imageview, TextView textview, View view4, ImageView imageview1, ProgressBar progressbar, TextView textview1)
    {
        super(obj, view, i);
        rootLayout = constraintlayout;
        proButton = view2;
        closeButton = view3;
        // videoButton comes from view4, after the proButton (view2) and closeButton (view3)
        // arguments.
        videoButton = view4;
        this.unlockDialogVideoBtnImage = imageview1;
        this.unlockDialogVideoProgressbar = progressbar;
        this.unlockDialogVideoText = textview1;
    }

    public abstract void setListener(UnlockDialog unlockdialog);

    /**
     * Returns the same View object as closeButton, so dismiss handling and close handling refer to
     * one view.
     */
    public View getDismissButton() {
        return closeButton;
    }
}
