/*
 * Kotlin function object that passes the captured MediaPlayer to the loader's callback, but only
 * while the loader's fragment lifecycle is at least STARTED; otherwise the callback is skipped.
 * The invoke argument is ignored.
 */
package app.beauty;

import android.media.MediaPlayer;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public final class StartedPlayerCallback extends Lambda implements Function1 {

    public final CameraHomeFragment.MediaPlayerLoader owner;

    public final MediaPlayer player;

    public StartedPlayerCallback(CameraHomeFragment.MediaPlayerLoader owner,
                                 MediaPlayer player) {
        super(1);
        this.owner = owner;
        this.player = player;
    }

    /**
     * Callback after player is ready; only passes the player on while the
     * fragment is at least started.
     */
    @Override
    public Object invoke(Object obj) {
        Lifecycle lifecycle = owner.fragment.getLifecycle();
        // The state is read at call time, so a fragment that stopped while the player was being
        // prepared never receives it. The cast expects the fragment's lifecycle to be a
        // LifecycleRegistry.
        if (((LifecycleRegistry) lifecycle).getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            owner.callback.invoke(player);
        }
        return Unit.INSTANCE;
    }
}
