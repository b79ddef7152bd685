/*
 * Runnable posted by SyncController that resets the last-checked time in the optimizer's update
 * settings. While the host session is active, it also sends an "apn_lively" tracking event. The
 * owner's tracker is cast to OptimizerController. A null tracker simply returns, while missing
 * config, host or policy raise NullPointerException through Intrinsics.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class LivelyStartTask implements Runnable {
    public final SyncController owner;

    public LivelyStartTask(SyncController owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventComponent tracker = this.owner.tracker;
        if (tracker != null) {
            OptimizerController optimizerController = (OptimizerController) tracker;
            UpdateSettings updateSettings = optimizerController.config;
            if (updateSettings != null) {
                UpdateSettings.Builder builder = updateSettings.edit();
                // The reset to 0 is applied before the session check, so it happens even when no
                // event is sent.
                builder.setLastChecked(0L);
                ((PrefsEditor) builder).editor.apply();
                SessionBase sessionBase = optimizerController.host;
                if (sessionBase != null) {
                    // When the session is inactive, the task ends quietly after the reset.
                    if (((SessionState) sessionBase).active) {
                        TrackingEvent.BuilderFactory builderFactory = TrackingEvent.factory;
                        Logger logger = optimizerController.policy;
                        if (logger != null) {
                            logger.getLivelyKey();
                            // Uses the literal event name, which is the same text DefaultConfig
                            // returns from getLivelyKey.
                            TrackingEvent.Builder newBuilder = builderFactory.newBuilder("apn_lively");
                            optimizerController.send(newBuilder.build());
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
