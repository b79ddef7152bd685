/*
 * Kotlin function object called with a ready MediaPlayer. It stores the player in the fragment's
 * shutterSound field and then starts playback, so the fragment holds the player while it plays.
 */
package app.beauty;

import android.media.MediaPlayer;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstSoundPlayerCallback extends Lambda implements Function1 {

    public final CameraHomeFragment fragment;

    public FirstSoundPlayerCallback(CameraHomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        MediaPlayer it = (MediaPlayer) obj;
        fragment.shutterSound = it;
        it.start();
        return Unit.INSTANCE;
    }

}
