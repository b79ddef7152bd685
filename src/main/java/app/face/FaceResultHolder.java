/*
 * Container for detected faces; its final list starts empty and is filled in place.
 */
package app.face;

import java.util.ArrayList;
import java.util.List;

public final class FaceResultHolder {
    public final List<Face> faces = new ArrayList<>();
}
