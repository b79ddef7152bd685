/*
 * Abstract binding for a login dialog with three labelled buttons, an image and three text views.
 * The userItem and sourceItem fields are typed to match the two abstract setters' arguments, a
 * view model and the dialog fragment, and this class never writes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.login.LoginDialogFragment;
import app.ui.login.LoginDialogViewModel;

import com.elmerio.photoeditor.community.widget.ButtonWithTextView;

public abstract class FragmentDialogLoginBinding extends ViewDataBinding {

    @NonNull
    public final ButtonWithTextView button1;
    @NonNull
    public final ButtonWithTextView button2;
    @NonNull
    public final ButtonWithTextView button3;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView tvTerms;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView subtitleText;

    public LoginDialogViewModel userItem;
    public LoginDialogFragment sourceItem;

    public FragmentDialogLoginBinding(Object component, View root, int localFieldCount,
            ButtonWithTextView button1, ButtonWithTextView button2, ButtonWithTextView button3,
            @SuppressWarnings("unused") View horizontalDivider,
            ImageView imageView, @SuppressWarnings("unused") Space hiddenSpace,
            @SuppressWarnings("unused") TextView buttonText, TextView titleText,
            TextView subtitleText, TextView footerText) {
        super(component, root, localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.imageView = imageView;
        // The titleText argument is stored as tvTerms, while subtitleText and footerText keep
        // their names; the button text view, the divider and the space are not kept.
        this.tvTerms = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setUserItem(@Nullable LoginDialogViewModel postItem);

    public abstract void setPostItem(@Nullable LoginDialogFragment sourceItem);

    /**
     * Returns sourceItem, which stays null unless a subclass assigns it.
     */
    public LoginDialogFragment getPostItem() {
        return sourceItem;
    }
}
