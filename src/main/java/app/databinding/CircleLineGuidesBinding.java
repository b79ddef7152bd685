/*
 * Holds typed references to a blur screen's circle guide overlay, its line guide overlay and a
 * zoomable GL image view, so callers reach them without view lookups.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.blur.widget.CircleGuidesView;
import com.elmerio.photoeditor.edit.ui.blur.widget.LineGuidesView;

public abstract class CircleLineGuidesBinding extends ViewDataBinding {

    public final CircleGuidesView circleGuides;
    public final GLZoomImageView zoomImage;
    public final LineGuidesView lineGuides;

    public CircleLineGuidesBinding(Object pContext, View view, int id,
                                   CircleGuidesView circleGuides,
                                   GLZoomImageView mainImage,
                                   LineGuidesView lineGuides) {
        super(pContext, view, id);
        this.circleGuides = circleGuides;
        // The constructor parameter mainImage is exposed under the field name zoomImage.
        this.zoomImage = mainImage;
        this.lineGuides = lineGuides;
    }
}
