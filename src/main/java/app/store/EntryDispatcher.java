/*
 * For one topic snapshot, decides whether its key is new or changed compared with what the source
 * has stored. It records such keys in the source's event cache and sends a tracking event, both
 * according to the snapshot's stage. onLabelChange only records. always records on change and
 * sends every time. onChange and onUpdate record and send together when the key changed. Any other
 * stage does neither.
 */
package app.store;

import java.util.Collections;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EntryDispatcher {

    public static final EntryDispatcher instance = new EntryDispatcher();

    public EntryDispatcher() {
    }

    public final void dispatch(EventComponent component, ItemSource source, TopicSnapshot entry, Logger log, String sourceName) {
        NamedKey namedKey = new NamedKey(entry.key, entry.label, entry.enabled);
        Destination config = entry.config;
        String etag = namedKey.getValue();
        NamedKey stored = source.get(etag);
        Stage category = config.category;
        // decides whether the key counts as new or changed against the stored one
        boolean needToAppendName;
        // For always and onLabelChange, the key counts as changed when nothing is stored or the
        // labels differ, e.g. stored label a against new label b.
        if (Intrinsics.areEqual(category, Stage.companion.always()) || Intrinsics.areEqual(category, Stage.companion.onLabelChange())) {
            needToAppendName = stored == null || !TextUtils.equals(namedKey.label, stored.label);
        } else if (Intrinsics.areEqual(category, Stage.companion.onChange()) || Intrinsics.areEqual(category, Stage.companion.onUpdate())) {
            // Because && binds tighter than ||, an already stored key counts only when its label
            // differs and the new key is disabled. For example, labels a and b with enabled true
            // give false.
            needToAppendName = stored == null || !TextUtils.equals(namedKey.label, stored.label) && !namedKey.enabled;
        } else {
            needToAppendName = false;
        }
        if (needToAppendName) {
            // Whenever a key counts as changed, the source must be a CachedBehaviourSource, or
            // this cast throws ClassCastException.
            CachedBehaviourSource componentSourceStub = (CachedBehaviourSource) source;
            EventStore componentCacheStub = componentSourceStub.cache;
            if (componentCacheStub != null) {
                componentCacheStub.saveEvents(Collections.singletonList(namedKey));
            }
        }
        String etag2 = namedKey.getValue();
        Stage stage = entry.config.category;
        // onLabelChange stops here without sending anything, while always forces the send even
        // when nothing changed.
        if (!Intrinsics.areEqual(stage, Stage.companion.onLabelChange())) {
            if (Intrinsics.areEqual(stage, Stage.companion.always())) {
                needToAppendName = true;
            } else if (!Intrinsics.areEqual(stage, Stage.companion.onUpdate()) && !Intrinsics.areEqual(stage, Stage.companion.onChange())) {
                return;
            }
            if (needToAppendName) {
                TrackingEvent.BuilderFactory factory = TrackingEvent.factory;
                log.getBehaviourName();
                TrackingEvent.ExtendedBuilder newBuilder = factory.newBuilder(etag2, "default_behaviour");
                // ReadEntriesTask passes null for sourceName, so its events carry a null session
                // id.
                newBuilder.sessionId = sourceName;
                TrackingEvent event = newBuilder.build();
                component.send(event);
            }
        }
    }
}
