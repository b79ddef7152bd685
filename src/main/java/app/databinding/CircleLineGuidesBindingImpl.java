/*
 * Concrete binding for the circle and line guides layout. It finds three views in one pass over
 * the root views, hands them to the parent by slot index, and tracks pending work in a dirty-flag
 * word. It has no variables or observed fields, so each rebind pass only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmerio.photoeditor.edit.opengl.GLZoomImageView;
import com.elmerio.photoeditor.edit.ui.blur.widget.CircleGuidesView;
import com.elmerio.photoeditor.edit.ui.blur.widget.LineGuidesView;

public class CircleLineGuidesBindingImpl extends CircleLineGuidesBinding {

    static {
        // Both tables are null, so there is no id-to-slot map and there are no included layouts.
        // Assigning these blank finals before their declarations is legal Java, because they are
        // assigned exactly once.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public CircleLineGuidesBindingImpl(DataBindingComponent pContext, View[] view) {
        // The count 3 sizes the slot array: slot 0 is the GL image, slot 1 the circle guides and
        // slot 2 the line guides.
        this(pContext, view,
                ViewDataBinding.mapBindings(pContext, view, 3, CircleLineGuidesBindingImpl.sIncludes, CircleLineGuidesBindingImpl.sViewsWithIds));
    }

    // The views are looked up once and handed over by their binding index.
    private CircleLineGuidesBindingImpl(DataBindingComponent pContext, View[] view, Object[] bindings) {
        super(pContext, view[0], 0,
                (CircleGuidesView) bindings[1],
                (GLZoomImageView) bindings[0],
                (LineGuidesView) bindings[2]);
        // Clearing the tags drops the markers the lookup read, which leaves each view's tag free
        // for other code.
        this.circleGuides.setTag(null);
        this.zoomImage.setTag(null);
        this.lineGuides.setTag(null);

        // Tags each root view with this binding so the binding can be found from any of them.
        setRootTag(view);
        // Sets bit 1 and schedules a rebind, so a first pass runs even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int pId, Object pArgs, int pLoc) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
