package app.store;

import java.util.List;
import java.util.Map;

/**
 * Immutable update for a StateSink. Callers fill only the fields they change and pass null for the
 * rest.
 */
public final class AdResponse {
    public final List<PlacementEntry> sessions;
    public final List<TopicEntry> consents;
    public final List<TaggedStringKey> errors;
    public final List<String> keys;
    public final List<ScreenKey> ads;
    public final SampleConfig extra;
    public final Batch config;

    public final void flush() {
    }

    public AdResponse(List sessions, List consents, List errors, List keys, List ads, SampleConfig extra, Batch config, Map extras) {
        this.sessions = sessions;
        this.consents = consents;
        this.errors = errors;
        this.keys = keys;
        this.ads = ads;
        this.extra = extra;
        this.config = config;
    }

}
