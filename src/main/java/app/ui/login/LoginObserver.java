package app.ui.login;

import android.util.Log;

import app.network.Result;
import android.widget.Toast;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * reacts to a login Result: success closes the dialog, an error shows its message; both first hide
 * the loading page, while any other Result leaves it showing
 */
public final class LoginObserver implements Observer<Object> {
    public final LoginDialogFragment activity;

    public LoginObserver(LoginDialogFragment loginDialogFragment) {
        this.activity = loginDialogFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Result result = (Result) obj;
        StringBuilder builder = new StringBuilder("onCreate: ");
        builder.append(String.valueOf(result));
        Log.d("LoginDialogFragment", builder.toString());
        if (result instanceof Result.Success) {
            this.activity.dismissLoadingPage();
            this.activity.dismiss();
        } else if (result instanceof Result.Error) {
            this.activity.dismissLoadingPage();
            LoginDialogFragment loginDialogFragment = this.activity;
            // an Error is expected to carry a message, since it is passed on to be shown
            String message = result.getMessage();
            Intrinsics.checkNotNull(message);
            Toast.makeText(loginDialogFragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
