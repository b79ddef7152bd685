/*
 * Turns any non-null error into an onError call with the no-internet message string, whatever the
 * error's real cause; a null Throwable is ignored.
 */
package app.segment.remote;

import app.bitmap.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import photoeditor.collage.maker.photo.editor.R;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final Function1 onError;

    public ErrorConsumer(Function1 onError) {
        this.onError = onError;
    }

    @Override
    public final void accept(Throwable th) {
        if (th != null) {
            this.onError.invoke(AppUtilsKt.getStringRes(R.string.community_toast_no_internet));
        }
    }
}
