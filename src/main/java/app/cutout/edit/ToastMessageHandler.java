/*
 * Error callback for a portrait upload. It passes the message to the controller's listener through
 * onFail and clears the processing flag.
 */
package app.cutout.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToastMessageHandler extends Lambda<Unit> implements Function1<String, Unit> {

    public final CutoutController controller;

    public ToastMessageHandler(CutoutController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Unit invoke(String message) {
        CutoutListener listener = this.controller.listener;
        if (listener != null) {
            listener.onFail(message);
        }
        this.controller.processing = false;
        return Unit.INSTANCE;
    }
}
