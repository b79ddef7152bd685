/*
 * Gesture callbacks for the cutout doodle view. Zoom clears are logged, and the two-finger hint is
 * shown once when the view is first zoomed in. The action bar is hidden when a stroke starts. When
 * a stroke ends, what happens depends on the fragment's editMode: outline strokes are mapped into
 * bitmap space and cut out through the view model. Brush and eraser strokes become filled shapes
 * and are passed to the fragment.
 */
package app.cutout.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewStubProxy;

import app.databinding.CutoutEditFragmentBinding;
import app.gesture.DoodleTouchController.DoodleCallback;
import com.elmerio.photoeditor.edit.ui.cutout.CutoutEditFragment;
import app.bitmap.GeometryUtils;
import app.analytics.AnalyticsLogger;
import kotlin.Pair;
import photoeditor.collage.maker.photo.editor.R;
import kotlin.collections.MapsKt;

public final class CutoutGestureListener implements DoodleCallback {

    public final CutoutEditFragment fragment;

    public CutoutGestureListener(CutoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear() {
        String featureName = this.fragment.getFeatureName();
        // The event carries the fragment's feature name as its only parameter.
        AnalyticsLogger.logEvent("temp_edit_zoom_operate", MapsKt.mapOf(new Pair<>("feature", featureName)));
    }

    @Override
    public void onMatrixChanged(Matrix matrix) {
        CutoutEditFragment cutoutEditFragment = this.fragment;
        // The hint appears only when it has not been shown in this fragment, the matrix scale is
        // above 1, and the preference says it was never shown before.
        if (!cutoutEditFragment.moveFingerShown && GeometryUtils.getScaleX(matrix) > 1 && !cutoutEditFragment.prefs.getBoolean(cutoutEditFragment.moveTwoFingerKey, false)) {
            ViewStubProxy moveFinger = ((CutoutEditFragmentBinding) this.fragment.getBinding()).moveFinger;
            if (!moveFinger.isInflated()) {
                ViewStubProxy moveFingerProxy = ((CutoutEditFragmentBinding) this.fragment.getBinding()).moveFinger;
                ViewStub viewStub = moveFingerProxy.getViewStub();
                if (viewStub != null) {
                    // Making the stub visible inflates it, and move_finger_container is only
                    // looked up afterwards.
                    viewStub.setVisibility(View.VISIBLE);
                }
                ((CutoutEditFragmentBinding) this.fragment.getBinding()).rootView.findViewById(R.id.move_finger_container).setOnClickListener(HideOnClickListener.INSTANCE);
                // Both the stored preference and the in-memory flag are set, so the hint does not
                // come back after the fragment is recreated.
                this.fragment.prefs.putBoolean(this.fragment.moveTwoFingerKey, true);
                this.fragment.moveFingerShown = true;
            }
        }
    }

    @Override
    public void onPathStart(Path path, MotionEvent motionEvent) {
        View view = ((CutoutEditFragmentBinding) this.fragment.getBinding()).actionGroup;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onPathUpdate(Path path, MotionEvent motionEvent) {
        CutoutEditFragment cutoutEditFragment = this.fragment;
        // The stroke is drawn in screen coordinates, so the inverse of the fragment's matrix maps
        // it onto the original bitmap. With a 2x zoom, the screen point (200,100) becomes
        // (100,50). transform changes the path object passed in.
        if (cutoutEditFragment.editMode == CutoutMode.OUTLINE) {
            Matrix matrix = new Matrix();
            this.fragment.getMatrix().invert(matrix);
            path.transform(matrix);
            CutoutEditViewModel viewModel = this.fragment.getViewModel();
            Bitmap bitmap = this.fragment.originalBitmap;
            viewModel.cutOutFromPath(bitmap, path);
            return;
        }
        FrameLayout frameLayout = ((CutoutEditFragmentBinding) cutoutEditFragment.getBinding()).flEventFilter;
        // The event filter is made clickable while the fill path is built and handed on, and
        // released afterwards, so touches are absorbed during that work.
        frameLayout.setClickable(true);
        // getFillPath turns the stroke into the area the current paint would cover, so brush and
        // eraser work with filled shapes rather than centre lines.
        Path fillPath = new Path();
        ((CutoutEditFragmentBinding) this.fragment.getBinding()).doodleView.getCurPaint().getFillPath(path, fillPath);
        this.fragment.onPathFinished(fillPath);
        ((CutoutEditFragmentBinding) this.fragment.getBinding()).flEventFilter.setClickable(false);
    }
}
