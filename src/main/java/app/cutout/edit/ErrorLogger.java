/*
 * Shared RxJava error consumer that reports each throwable to Flurry under the "Error" name,
 * together with its message.
 */
package app.cutout.edit;

import com.flurry.android.FlurryAgent;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable th) {
        String message = th.getMessage();
        // Throwables without a message are reported with an empty string instead.
        if (message == null) {
            message = "";
        }
        FlurryAgent.onError("Error", message, th);
    }
}
