/*
 * The body of a doAsync background task. It creates a MediaPlayer for a raw resource using the
 * music player's context and, if that succeeds, posts a PlayerStartAction to the UI thread to hand
 * the player over.
 */
package app.lucky;

import android.media.MediaPlayer;

import com.elmerio.photoeditor.lucky.LuckyMusicPlayer;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaPlayerCreator extends Lambda<Unit> implements Function1<AnkoAsyncContext<LuckyMusicPlayer>, Unit> {
    public final LuckyMusicPlayer musicPlayer;
    public final int resId;
    public final Function1<MediaPlayer, Unit> onReady;

    public MediaPlayerCreator(final LuckyMusicPlayer musicPlayer, final int resId, final Function1<MediaPlayer, Unit> onReady) {
        super(1);
        this.musicPlayer = musicPlayer;
        this.resId = resId;
        this.onReady = onReady;
    }

    @Override
    public Unit invoke(final AnkoAsyncContext<LuckyMusicPlayer> $this$doAsync) {
        Intrinsics.checkNotNullParameter($this$doAsync, "$receiver");
        // MediaPlayer.create returns null when the player cannot be made; nothing is posted then,
        // and onReady is never called.
        final MediaPlayer player = MediaPlayer.create(musicPlayer.getContext(), resId);
        if (player != null) {
            AsyncKt.uiThread($this$doAsync, (Function1) new PlayerStartAction(this, player));
        }
        return Unit.INSTANCE;
    }
}
