/*
 * Runnable that, when run, passes the deferred task's fragment to
 * CameraHomeFragment.setUpCameraFrom, so camera setup can be queued and run later.
 */
package app.beauty;

import com.elmerio.photoeditor.camera.CameraHomeFragment;

/**
 * Execute the deferred camera task.
 */
public final class DeferredCameraRunnable implements Runnable {

    public final CameraHomeFragment.DeferredTask task;

    public DeferredCameraRunnable(CameraHomeFragment.DeferredTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        CameraHomeFragment.setUpCameraFrom(task.fragment);
    }

}
