/*
 * Constant tuning values read by CardSwipeCallback; onChildDraw uses maxRotation 15, scaleStep
 * 0.1, stackSize 3 and maxVisibleCount 15. The callback field is the only mutable state, and
 * CardSwipeCallback copies it once in its constructor.
 */
package app.ui.swipe;

public class SwipeConfig {
    public SwipeEventListener callback;

    public int getSwipeThreshold() {
        return 15;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isStacked() {
        return false;
    }

    public float getMaxRotation() {
        return 15.0F;
    }

    public float getScaleStep() {
        return 0.1F;
    }

    public int getMaxVisibleCount() {
        return 15;
    }

    public int getStackSize() {
        return 3;
    }

    public int getFirstVisibleIndex() {
        return 1;
    }

    public int getSwipeDistance() {
        return 15;
    }

    public int getAnimationDuration() {
        return 500;
    }

    public float getMinScale() {
        return 0.5F;
    }
}
