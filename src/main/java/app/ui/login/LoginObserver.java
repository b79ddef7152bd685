package app.ui.login;

import android.util.Log;

import app.network.Result;
import i.f.d.q.e;
import k.t.j0;
import r.z.c.j_2;

/**
 * reacts to a login Result: success closes the dialog, an error shows its message; both first hide
 * the loading page, while any other Result leaves it showing
 */
public final class LoginObserver<T> implements j0 {
    public final LoginDialogFragment activity;

    public LoginObserver(LoginDialogFragment loginDialogFragment) {
        this.activity = loginDialogFragment;
    }

    @Override
    public void a(Object obj) {
        Result result = (Result) obj;
        StringBuilder builder = new StringBuilder("onCreate: ");
        builder.append(String.valueOf(result));
        Log.d("LoginDialogFragment", builder.toString());
        if (result instanceof Result.Success) {
            LoginDialogFragment.dismissLoadingPageOf(this.activity);
            this.activity.dismiss();
        } else if (result instanceof Result.Error) {
            LoginDialogFragment.dismissLoadingPageOf(this.activity);
            LoginDialogFragment loginDialogFragment = this.activity;
            // an Error is expected to carry a message, since it is passed on to be shown
            String message = result.getMessage();
            j_2.a(message);
            e.a(loginDialogFragment, message);
        }
    }
}
