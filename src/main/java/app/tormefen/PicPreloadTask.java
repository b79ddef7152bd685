/*
 * Preloads both images of a TormeFenItem through Glide. It then reports a TormeFen_Post_Show
 * analytics event with the item's tag and whether loading succeeded. Each get() blocks until its
 * image is ready, so the task belongs on a background thread.
 */
package app.tormefen;

import android.util.Log;

import com.elmerio.photoeditor.tormefen.TormeFenActivity;
import com.elmerio.photoeditor.tormefen.TormeFenItem;

import app.analytics.AnalyticsLogger;

import com.bumptech.glide.Glide;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PicPreloadTask implements Runnable {
    @Override
    public final void run() {
        String loaded;

        // Loads run in order, so a failure on the left image skips the right one; any exception
        // marks the result "no".
        try {
            // Skipping the memory cache keeps the preloaded image out of memory while Glide's
            // default disk caching still applies.
            Glide.with(this.owner).load(item.getLeftPicUrl()).skipMemoryCache(true)
                    .submit().get();
            Glide.with(this.owner).load(item.getRightPicUrl()).skipMemoryCache(true)
                    .submit().get();
            loaded = "yes";
        } catch (Exception e) {
            Log.d("TormeFen", "Load failed: " + item.getLeftPicUrl() + " & " + item.getRightPicUrl());
            loaded = "no";
        }

        // The event is sent whether or not loading succeeded.
        AnalyticsLogger.logEvent("TormeFen_Post_Show", MapsKt.mapOf(
                new Pair<>("Type", item.getTag()),
                new Pair<>("Loaded", loaded)
        ));
    }

    public final TormeFenActivity owner;
    public final TormeFenItem item;

    public PicPreloadTask(TormeFenActivity activity, TormeFenItem tormeFenItem) {
        owner = activity;
        item = tormeFenItem;
    }
}
