/*
 * Mutable builder for AdRecord. One constructor starts an empty draft from a description and a
 * Phase. The other copies an existing AdRecord into fresh collections. toSnapshot fills in a
 * missing start time and title and then builds the AdRecord from the draft's fields.
 */
package app.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionDraft {
    public String title;
    public String description;
    public Double score;
    public Integer statusCode;
    public Map<Integer, String> errorCodes;
    public int level;
    public Phase mode;
    public long startedAt;
    public String message;
    public List<String> tags;
    public String hint;
    public List<TargetingEntry> items;
    public AdNetwork extra;
    public boolean active;

    public final AdRecord toSnapshot() {
        // A startedAt of 0 means unset, so the snapshot is stamped with the current time. A null
        // title becomes an empty string.
        if (this.startedAt == 0) {
            this.startedAt = System.currentTimeMillis();
        }
        Integer num = this.statusCode;
        String str = this.title;
        if (str == null) {
            str = "";
        }
        return new AdRecord(num, str, this.active, this.description, this.score, this.mode, this.startedAt, this.hint, this.items, this.tags, this.errorCodes, this.level, this.message, this.extra);
    }

    /**
     * Returns this so calls can be chained. Passing 0 makes toSnapshot use the current time
     * instead.
     */
    public final SessionDraft withStartedAt(long startedAt) {
        this.startedAt = startedAt;
        return this;
    }

    public SessionDraft(String description, Phase mode) {
        this.mode = mode;
        this.description = description;
        this.items = new ArrayList();
        this.tags = new ArrayList();
        this.errorCodes = new HashMap();
    }

    public SessionDraft(AdRecord adSnapshot) {
        // The map and lists are copied into new collections, so adding or removing entries in this
        // draft leaves the source record's collections unchanged.
        this.errorCodes = new HashMap<>(adSnapshot.extras);
        this.message = adSnapshot.meta;
        this.statusCode = adSnapshot.value;
        this.title = adSnapshot.key;
        this.description = adSnapshot.adUnit;
        this.mode = adSnapshot.format;
        this.score = adSnapshot.price;
        this.active = adSnapshot.tracking;
        this.tags = new ArrayList<>(adSnapshot.keywords);
        this.extra = adSnapshot.network;
        this.level = adSnapshot.priority;
        this.hint = adSnapshot.creative;
        this.startedAt = adSnapshot.expiresAt;
        this.items = new ArrayList<>(adSnapshot.bids);
    }
}
