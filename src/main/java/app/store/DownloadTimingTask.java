/*
 * Runnable posted by SyncController that sends a "download_optimizer" tracking event. The event's
 * ratio is the number of seconds elapsed since the session info's duration value. The owner's
 * tracker, defaults and session info are read at run time, and a NullPointerException is raised
 * through Intrinsics if any of them is still null.
 */
package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTimingTask implements Runnable {
    public final SyncController owner;

    public DownloadTimingTask(SyncController owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventComponent tracker = this.owner.tracker;
        if (tracker != null) {
            TrackingEvent.BuilderFactory builderFactory = TrackingEvent.factory;
            Logger logger = this.owner.defaults;
            if (logger != null) {
                // The defaults are expected to be the bundled DefaultConfig.
                DefaultConfig defaultConfig = (DefaultConfig) logger;
                TrackingEvent.Builder newBuilder = builderFactory.newBuilder("download_optimizer");
                UpdateSettings updateSettings = this.owner.sessionInfo;
                if (updateSettings != null) {
                    // Converts milliseconds to seconds. If getDuration returns a time 2500 ms
                    // before now, the ratio is 2.5.
                    newBuilder.ratio = ((double) (System.currentTimeMillis() - updateSettings.getDuration())) / 1000.0d;
                    tracker.send(newBuilder.build());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
