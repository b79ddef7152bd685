/*
 * Combines several gesture handlers into one. Each touch event goes to all of them, and the group
 * counts as in progress while any single one is. The list passed in is kept as it is, not copied,
 * so its order is the dispatch order.
 */
package app.gesture;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GestureDetectorGroup implements GestureHandler{
    public final List<GestureHandler> detectors;

    public GestureDetectorGroup(List<? extends GestureHandler> gestureDetectors) {
        Intrinsics.checkNotNullParameter(gestureDetectors, "gestureDetectors");
        this.detectors = (List)gestureDetectors;
    }

    @Override
    public boolean isInProgress() {
        // Stops at the first handler that is in progress; an empty list gives false.
        Iterator iterator = this.detectors.iterator();

        GestureHandler found;
        while(true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                found = (GestureHandler)element;
                if (!found.isInProgress()) {
                    continue;
                }

                found = (GestureHandler)element;
                break;
            }

            found = null;
            break;
        }

        return found != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean result = false;
        Iterator iterator = this.detectors.iterator();

        // There is no short circuit, so every handler gets the event even after another has
        // consumed it. The result is true if any handler returned true.
        while(iterator.hasNext()) {
            GestureHandler gestureHandler = (GestureHandler)iterator.next();
            boolean touched = gestureHandler.onTouchEvent(event);
            if (touched || result) {
                result = true;
            }
        }

        return result;
    }

}
