/*
 * Tracks how far a two-finger gesture rotates between touch events. After each valid move, it
 * calls a listener that reads angleDelta. The first pointer's position and the second pointer's
 * position are saved after every move. The next move compares the angle of the line between them
 * with its saved angle. Down events arm pendingReset, so the first move after a finger lands
 * reports zero.
 */
package photo.crop.gesture;

import android.view.MotionEvent;

public class RotationGestureDetector {

    /**
     * Listener that ignores every rotation and returns false.
     */
    public static class RotationListenerStub implements RotationListener {
        @Override
        public boolean onRotate(RotationGestureDetector detector) {
            return false;
        }
    }

    private static final int INVALID_POINTER_INDEX = -1;

    /**
     * Rotation in degrees since the previous move, kept within -180 to 180.
     */
    public float angleDelta;
    /**
     * Last known position of the second pointer.
     */
    public float startX;
    public float startY;
    /**
     * Last known position of the first pointer.
     */
    public float centerX;
    public float centerY;

    /**
     * Holds a pointer index, not an id, because it is passed straight to getX(int) and getY(int).
     */
    public int primaryPointerId;
    public int secondaryPointerIndex;

    public RotationListener listener;

    /**
     * True until the first move after a down event, which only records positions.
     */
    public boolean pendingReset;

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;

        // Invalid pointer index.
        primaryPointerId = INVALID_POINTER_INDEX;
        secondaryPointerIndex = INVALID_POINTER_INDEX;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.centerX = event.getX();
                this.centerY = event.getY();
                // The index of the first pointer's id is stored, so later reads use the first
                // pointer in the event.
                this.primaryPointerId = event.findPointerIndex(event.getPointerId(0));
                angleDelta = 0;
                pendingReset = true;
                break;

            case MotionEvent.ACTION_UP:
                primaryPointerId = INVALID_POINTER_INDEX;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                secondaryPointerIndex = INVALID_POINTER_INDEX;
                break;

            // getX() without arguments reads the first pointer, but pendingReset makes the next
            // move overwrite these values before they are used.
            case MotionEvent.ACTION_POINTER_DOWN:
                startX = event.getX();
                startY = event.getY();

                int pointerId = event.getPointerId(event.getActionIndex());
                secondaryPointerIndex = event.findPointerIndex(pointerId);
                angleDelta = 0;
                pendingReset = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless both pointers are tracked and the event has enough
                // pointers for the second index.
                if (primaryPointerId == INVALID_POINTER_INDEX || secondaryPointerIndex == INVALID_POINTER_INDEX
                        || event.getPointerCount() <= secondaryPointerIndex) {
                    break;
                }

                float centerNewX = event.getX(primaryPointerId);
                float centerNewY = event.getY(primaryPointerId);
                float newX = event.getX(secondaryPointerIndex);
                float newY = event.getY(secondaryPointerIndex);

                // The first move after a down event reports a zero delta and only saves positions.
                // The listener is still called.
                if (pendingReset) {
                    angleDelta = 0;
                    pendingReset = false;
                } else {
                    // Both angles are the direction of the line from the first pointer to the
                    // second, in degrees from atan2.
                    float angle = (float) Math.toDegrees((float) Math.atan2(startY - centerY, startX - centerX));
                    float angleNew = (float) Math.toDegrees((float) Math.atan2(newY - centerNewY, newX - centerNewX)) % 360;

                    angleDelta = (angleNew - (angle % 360));

                    // Wrapping keeps the short way round. If the old angle is 170 and the new one
                    // is -170, the raw delta is -340, which becomes +20.
                    if (angleDelta < -180.0f) {
                        angleDelta += 360.0f;
                    } else if (angleDelta > 180.0f) {
                        angleDelta -= 360.0f;
                    }
                }

                if (listener != null) {
                    listener.onRotate(this);
                }

                // The current positions become the reference for the next move, so each delta
                // covers one step only.
                startX = newX;
                startY = newY;
                centerX = centerNewX;
                centerY = centerNewY;
                break;
        }
        // Every event is reported as handled, whatever its action.
        return true;
    }

    public interface RotationListener {
        boolean onRotate(RotationGestureDetector detector);
    }
}
