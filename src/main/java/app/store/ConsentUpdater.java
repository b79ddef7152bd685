package app.store;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentUpdater implements ConsentProvider.ConsentEditor {
    public final Identifiable session;

    public  ConsentUpdater(SessionSource v) {
        super();
        session = v.getOptions();
    }

    /**
     * Sets needsUpdate only on a switch to granted while notifications are not explicitly
     * disabled; a null notify flag counts as enabled. Writes "gcs" only when the mode differs from
     * the editor's: 3 for granted, 6 for denied, else 1.
     */
    public ConsentProvider.ConsentEditor withConsent(boolean consentGiven) {
        Identifiable options = this.session;
        Mode mode;
        if (consentGiven) {
            mode = Mode.companion.granted();
        } else {
            mode = Mode.companion.denied();
        }

        UpdateNotifier session = (UpdateNotifier) options;
        (new Object[1])[0] = mode;
        SettingsSource state = session.source.settings;
        Mode current = state.getLevel();
        if (Intrinsics.areEqual(mode, Mode.companion.granted()) && !Intrinsics.areEqual(current, mode)
                && !Intrinsics.areEqual(state.isNotifyEnabled(), Boolean.valueOf(false))) {
            session.pendingUpdate = true;
        }
        CachedConfigEditor editor = (CachedConfigEditor) session.editor;
        if (!Intrinsics.areEqual(mode, editor.settings.getLevel())) {
            ((PrefsEditor) editor.editor).editor.putInt("gcs",
                    Intrinsics.areEqual(mode, Mode.companion.granted()) ? 3
                            : Intrinsics.areEqual(mode, Mode.companion.denied()) ? 6 : 1);
            editor.dirty = true;
        }
        return this;
    }

    /**
     * Changes from withConsent are only published here.
     */
    public void commit() {
        ((UpdateNotifier)session).notifyChange(false);
    }
}
