/*
 * Commits the editor it creates from the source, then tells the listener what happened. Updated is
 * sent when the caller reports a change, and Idle when there was no change but pendingUpdate is
 * set. Nothing is sent otherwise, or when there is no listener. AppInitTask raises pendingUpdate
 * when a user id arrives before a region is stored.
 */
package app.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateNotifier implements Identifiable {
    public final EventMarker editor;
    public final BaseListener listener;
    public final NewEditorSource source;
    public boolean pendingUpdate;


    public UpdateNotifier(@NotNull NewEditorSource settings, @Nullable BaseListener listener) {
        this.source = settings;
        this.listener = listener;
        // The editor is created once here; notifyChange casts it, so newEditor must return a
        // CachedConfigEditor.
        this.editor = this.source.newEditor();
    }


    public void notifyChange(boolean dirty) {
        ((CachedConfigEditor) editor).commit();
        if (dirty) {
            BaseListener listener;
            listener = this.listener;
            if (listener != null) {
                listener.onMessage(Tier.companion.getUpdated());
            } else {
                return;
            }
        } else {
            if (!this.pendingUpdate) {
                return;
            }
            BaseListener listener;
            listener = this.listener;
            if (listener != null) {
                listener.onMessage(Tier.companion.getIdle());
            } else {
                return;
            }
        }
    }
}
