/*
 * Applies a sync response to three stores. Removed keys are dropped from all three. Enabled ads go
 * to the fallback adapter. Disabled ads are first merged with any stored copy and then routed by
 * policy. Disabled ads whose policy is trial-or-paid go to the local adapter and are then removed
 * from the remote store, while other disabled ads go to remote.
 */
package app.store;

import java.util.HashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EntryMerger implements Syncable {
    public final SettingsAdapter local;
    public final LocalStore remote;
    public final ConfigAdapter fallback;

    public EntryMerger(SettingsAdapter local, LocalStore remote, ConfigAdapter fallback) {
        this.local = local;
        this.remote = remote;
        this.fallback = fallback;
    }

    public void apply(AdResponse response) {
        List<String> list = response.keys;
        // Removals run before additions, so a key that is both removed and re-sent in the same
        // response ends up stored.
        if (list != null && !list.isEmpty()) {
            this.local.removeAll(list);
            this.remote.removeAll(list);
            this.fallback.removeAll(list);
        }
        List<ScreenKey> ads = response.ads;
        if (ads != null && !ads.isEmpty()) {
            List<ScreenKey> fallbackEntries = new ArrayList<>();
            List<ScreenKey> localEntries = new ArrayList<>();
            List<ScreenKey> remoteEntries = new ArrayList<>();
            List<String> localKeys = new ArrayList<>();
            for (ScreenKey n : ads) {
                if (!n.enabled) {
                    // The local copy is checked first; the fallback copy is used only when local
                    // has none.
                    ScreenKey stored = this.local.get(n.getSafeKey());
                    if (stored == null) {
                        stored = this.fallback.get(n.getSafeKey());
                    }
                    if (stored != null) {
                        String safeKey = n.getSafeKey();
                        Map params = stored.params;
                        StorePolicy policy = StorePolicy.companion.code1();
                        Map merged = new HashMap<>(params);
                        Level.Companion.code7();
                        String str = n.category;
                        if (str == null) {
                            str = "";
                        }
                        Level detail = n.detail;
                        merged.putAll(n.params);
                        // The stored params form the base, and incoming params override them on
                        // equal keys, so stored {a:1,b:2} plus incoming {b:3} gives {a:1,b:3}. The
                        // rebuilt key gets an empty tag, code1 policy, enabled false, and an empty
                        // category in place of null.
                        n = new ScreenKey(safeKey, str, detail, "", merged, false, policy);
                    }
                    // After a merge, the policy tested here is code1 rather than the incoming one.
                    if (n.policy.isTrialOrPaid()) {
                        localEntries.add(n);
                        localKeys.add(n.getSafeKey());
                    } else {
                        remoteEntries.add(n);
                    }
                } else {
                    fallbackEntries.add(n);
                }
            }
            this.fallback.putAll(fallbackEntries);
            this.local.putAll(localEntries);
            this.remote.putAll(remoteEntries);
            // This runs after remote's putAll, so keys just routed to local are removed from
            // remote even if remote held them before.
            this.remote.removeAll(localKeys);
        }
    }
}
