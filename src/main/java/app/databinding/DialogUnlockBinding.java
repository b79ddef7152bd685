/*
 * Abstract binding base for an unlock dialog layout. The constructor receives thirteen views but
 * keeps only seven of them in public fields, several under names that differ from their
 * parameters. Subclasses implement setCardModel, and mCardModel is the field that holds the
 * UnlockDialog model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.unlock.UnlockDialog;

public abstract class DialogUnlockBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView unlockDialogVideoBtnImage;
    public final ImageView coverImage;
    public final ProgressBar unlockDialogVideoProgressbar;
    public final TextView unlockDialogVideoText;
    public final CardView innerCardView;
    public final CardView outerCardView;
    public UnlockDialog mCardModel;

    public DialogUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootCardView
        , ConstraintLayout progressResult
        , Space progressSpace
        , Button actionButton
        , ImageView coverImage
        , CardView cardView
        , TextView descriptionText
        , CardView outerCardView
        , TextView subtitleText
        , CardView innerCardView
        , ImageView badgeImage
        , ProgressBar progressBar
        , TextView titleText
        ) {
        // Only actionButton, coverImage, outerCardView, innerCardView, badgeImage, progressBar and
        // titleText are kept from the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.outerCardView = outerCardView;
        this.innerCardView = innerCardView;
        // From here the names change: badgeImage, progressBar and titleText fill the
        // unlockDialogVideo* fields.
        this.unlockDialogVideoBtnImage = badgeImage;
        this.unlockDialogVideoProgressbar = progressBar;
        this.unlockDialogVideoText = titleText;
    }

    public abstract void setCardModel(UnlockDialog cardModel);

    /**
     * Returns the same CardView as the public outerCardView field.
     */
    public CardView getOuterCard() {
        return outerCardView;
    }
}
