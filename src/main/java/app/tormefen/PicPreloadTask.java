package app.tormefen;

import android.util.Log;

import com.elmerio.photoeditor.tormefen.TormeFenActivity$ItemHandler;
import com.elmerio.photoeditor.tormefen.TormeFenItem;

import app.analytics.AnalyticsLogger;

import i.d.a.n_2;

import kotlin.Pair;
import r.u.k_2;

public final class PicPreloadTask implements Runnable {
    @Override
    public final void run() {
        String loaded;

        // Both images are loaded one after the other, each waiting on get(); an exception from
        // either one sets Loaded to "no" for the pair.
        try {
            ((n_2) i.d.a.e.a(this.owner.activity).a(item.getLeftPicUrl()).a(true))
                    .m().get();
            ((n_2) i.d.a.e.a(this.owner.activity).a(item.getRightPicUrl()).a(true))
                    .m().get();
            loaded = "yes";
        } catch (Exception e) {
            Log.d("TormeFen", "Load failed: " + item.getLeftPicUrl() + " & " + item.getRightPicUrl());
            loaded = "no";
        }

        // Logged once per run whatever the outcome, with the item tag as Type.
        AnalyticsLogger.logEvent("TormeFen_Post_Show", k_2.b(
                new j_2("Type", item.getTag()),
                new j_2("Loaded", loaded)
        ));
    }

    public final TormeFenActivity$ItemHandler owner;
    public final TormeFenItem item;

    public PicPreloadTask(TormeFenActivity$ItemHandler pickActivityHandler, TormeFenItem tormeFenItem) {
        owner = pickActivityHandler;
        item = tormeFenItem;
    }
}
