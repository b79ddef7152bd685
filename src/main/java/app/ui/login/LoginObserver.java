/*
 * Observer that reacts to login results for a LoginDialogFragment and logs each value it receives.
 * On Success it hides the loading page and closes the dialog. On Error it hides the loading page
 * and shows the error message in a short toast.
 */
package app.ui.login;

import android.util.Log;

import app.network.Result;
import android.widget.Toast;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginObserver implements Observer<Object> {
    public final LoginDialogFragment fragment;

    public LoginObserver(LoginDialogFragment loginDialogFragment) {
        this.fragment = loginDialogFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast expects a Result; a null value or any other subtype is only logged.
        Result result = (Result) obj;
        StringBuilder builder = new StringBuilder("onCreate: ");
        builder.append(String.valueOf(result));
        Log.d("LoginDialogFragment", builder.toString());
        if (result instanceof Result.Success) {
            this.fragment.dismissLoadingPage();
            this.fragment.dismiss();
        } else if (result instanceof Result.Error) {
            this.fragment.dismissLoadingPage();
            LoginDialogFragment loginDialogFragment = this.fragment;
            String message = result.getMessage();
            // Throws if an Error carries no message, before any toast is shown.
            Intrinsics.checkNotNull(message);
            Toast.makeText(loginDialogFragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
