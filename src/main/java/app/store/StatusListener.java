/*
 * Callback pair that reports either a success value or a failure reason, both non-null.
 */
package app.store;

import org.jetbrains.annotations.NotNull;

public interface StatusListener {
    void onSuccess(@NotNull String return_value);

    void onFailure(@NotNull String reason);
}
