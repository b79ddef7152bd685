/*
 * Declares a binding for a layout that holds a GLSurfaceView; it adds no view fields or variables.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GlSurfaceBinding extends ViewDataBinding {
    public GlSurfaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GLSurfaceView mainGlView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
