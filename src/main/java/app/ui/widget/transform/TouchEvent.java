/*
 * Immutable value for one gesture step, holding the focus point, a scale factor and an x/y
 * translation, with value-based equals, hashCode and toString.
 */
package app.ui.widget.transform;

/**
 * 触摸事件包装类
 *
 */
public final class TouchEvent {

  public final float focusX;
  public final float focusY;
  public final float scale;
  public final float transX;
  public final float transY;

  public final float getFocusX() {
    return focusX;
  }

  public final float getFocusY() {
    return focusY;
  }

  @Override
  public boolean equals(Object o) {
    // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, unlike ==; Float.hashCode
    // uses the same bit rule, so equal events always hash alike.
    if (this != o) {
      if (o instanceof TouchEvent) {
        TouchEvent other = (TouchEvent) o;
        if (Float.compare(focusX, other.focusX) == 0 && Float.compare(focusY, other.focusY) == 0
            && Float.compare(scale, other.scale) == 0 && Float.compare(transX, other.transX) == 0
            && Float.compare(transY, other.transY) == 0) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    return ((((Float.hashCode(focusX) * 31 + Float.hashCode(focusY)) * 31 + Float.hashCode(scale)) * 31
               + Float.hashCode(transX)) * 31 + Float.hashCode(transY));
  }

  @Override
  public String toString() {
    return "TouchEvent(focusX=" + focusX + ", focusY=" + focusY + ", scale=" + scale
        + ", transX=" + transX + ", transY=" + transY + ")";
  }

  public TouchEvent(float focusX, float focusY, float scale, float transX, float transY) {
    super();
    this.focusX = focusX;
    this.focusY = focusY;
    this.scale = scale;
    this.transX = transX;
    this.transY = transY;
  }
}
