/*
 * The UI-thread step after a MediaPlayer is created: it gives the player to the creator's callback
 * if the music player is still started, otherwise it releases it.
 */
package app.lucky;

import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.elmerio.photoeditor.lucky.LuckyMusicPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerStartAction extends Lambda<Unit> implements Function1<LuckyMusicPlayer, Unit> {
    public final MediaPlayerCreator owner;
    public final MediaPlayer player;

    public PlayerStartAction(final MediaPlayerCreator $owner, final MediaPlayer player) {
        super(1);
        this.owner = $owner;
        this.player = player;
    }

    @Override
    public Unit invoke(final LuckyMusicPlayer it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Hand the player over only while the music player is at least started
        if (((LifecycleRegistry)this.owner.musicPlayer.getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Reached only when the music player's lifecycle, which must be a LifecycleRegistry
            // for the cast above, is STARTED or RESUMED.
            this.owner.onReady.invoke(this.player);
        } else {
            // For example, if the music player dropped to CREATED while loading, the new player is
            // released here and onReady never sees it.
            this.player.release();
        }
        return Unit.INSTANCE;
    }
}
