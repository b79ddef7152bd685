/*
 * Routes path gesture callbacks to DoodleTouchController. Begin and move feed the owner's
 * onPathEvent; begin also resets the view anchor and reports onPathStart. End maps a copy of the
 * finished path with the owner's inverseMatrix, clears the current path and reports the copy
 * through onPathUpdate.
 */
package app.gesture;

import android.graphics.Path;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TransformPathListener implements PathGestureDetector.PathListener {
    @Override
    public void onPathBegin(Path path, MotionEvent event) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(event, "event");
        this.owner.doodleView.resetAnchor();
        this.owner.onPathEvent(path, event);
        DoodleTouchController.DoodleCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onPathStart(path, event);
        }

    }

    @Override
    public void onPathEnd(Path path, MotionEvent event) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(event, "event");
        // Works on a copy, so the path passed in keeps its coordinates for the caller.
        Path p = new Path(path);
        p.transform(this.owner.inverseMatrix);
        this.owner.magicPathManager.getCurrentPath().reset();
        DoodleTouchController.DoodleCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onPathUpdate(p, event);
        }

    }

    @Override
    public void onPathMove(Path path, MotionEvent event) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(event, "event");
        this.owner.onPathEvent(path, event);
    }

    public TransformPathListener(DoodleTouchController owner) {
        this.owner = owner;
    }

    public final DoodleTouchController owner;
}
