package app.store;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Equality and hash use only key, so records with different fields but the same key are equal.
 */
public final class AdRecord extends ValueHolder<Integer> {
    public final String key;
    public final boolean tracking;
    public final String adUnit;
    public final Double price;
    public final Phase format;
    public final long expiresAt;
    public final String creative;
    public final List<TargetingEntry> bids;
    public final List<String> keywords;
    public final Map<Integer, String> extras;
    public final int priority;
    public final String meta;
    public final AdNetwork network;

    public AdRecord(Integer value, String key, boolean tracking, String adUnitId, Double price, Phase format, long expirationTimestamp, String creativeId, List<TargetingEntry> bids, List<String> keywords, Map<Integer, String> extras, int revision, String description, AdNetwork network) {
        super(value);
        this.tracking = tracking;
        adUnit = adUnitId;
        this.price = price;
        this.format = format;
        expiresAt = expirationTimestamp;
        creative = creativeId;
        this.bids = bids;
        this.keywords = keywords;
        this.extras = extras;
        priority = revision;
        meta = description;
        this.network = network;
        // A null key throws NullPointerException here. An empty key gets a random UUID, so two
        // records built with "" never compare equal.
        if ((key.length() > 0 ? 1 : 0) != 0) {
            this.key = key;
        } else {
            UUID randomUUId = UUID.randomUUID();
            this.key = randomUUId.toString();
        }

    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (!(other instanceof AdRecord)) {
            return false;
        } else {
            AdRecord that = (AdRecord)other;
            return TextUtils.equals(key, that.key);
        }
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
