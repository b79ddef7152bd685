/*
 * Aligns the editor's entry animation with the SurfaceView image. It fits pendingSize into the
 * view's current size, then maps those coordinates into the view's left, right, top and bottom to
 * fill targetRect. Next it starts a transition from pendingDrawable to that rectangle, using the
 * pending margins and size, and finally starts the entry animator set. Because it reads view
 * sizes, it gives useful results only after the view has been laid out; before that, width and
 * height are 0.
 */
package app.filter.editor;

import android.animation.AnimatorSet;
import android.graphics.Matrix;
import android.view.SurfaceView;

import app.databinding.FragmentEditorFilterAbBinding;

import app.gl.frame.TextureUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SurfaceAlignTask implements Runnable {
    public final FilterEditorABFragment presenter;

    public SurfaceAlignTask(FilterEditorABFragment fragment) {
        this.presenter = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Eight floats, written by fitCoords and then read by mapVerticesToRect.
        float[] vertices = new float[8];
        int width = this.presenter.pendingSize.getWidth();
        int height = this.presenter.pendingSize.getHeight();
        SurfaceView surfaceView = ((FragmentEditorFilterAbBinding) this.presenter.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView, "mBinding.image");
        int viewWidth = surfaceView.getWidth();
        SurfaceView surfaceView2 = ((FragmentEditorFilterAbBinding) this.presenter.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView2, "mBinding.image");
        // Fits pendingSize into the view's size and writes eight values into vertices; the new Matrix
        // is identity, so no extra transform applies.
        TextureUtils.fitCoords(width, height, viewWidth, surfaceView2.getHeight(), new Matrix(), vertices);
        FilterEditorABFragment filterEditorABFragment = this.presenter;
        SurfaceView surfaceView3 = ((FragmentEditorFilterAbBinding) filterEditorABFragment.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView3, "mBinding.image");
        // The view's bounds, in its parent's coordinates.
        int left = surfaceView3.getLeft();
        SurfaceView surfaceView4 = ((FragmentEditorFilterAbBinding) this.presenter.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView4, "mBinding.image");
        int right = surfaceView4.getRight();
        SurfaceView surfaceView5 = ((FragmentEditorFilterAbBinding) this.presenter.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView5, "mBinding.image");
        int top = surfaceView5.getTop();
        SurfaceView surfaceView6 = ((FragmentEditorFilterAbBinding) this.presenter.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(surfaceView6, "mBinding.image");
        // Writes into the fragment's targetRect, which must be filled before applyTransitionFrom
        // reads it on the next line.
        filterEditorABFragment.mapVerticesToRect(vertices, left, right, top, surfaceView6.getBottom(), this.presenter.targetRect);
        this.presenter.applyTransitionFrom(this.presenter.pendingDrawable, this.presenter.targetRect, this.presenter.pendingLeftMargin, this.presenter.pendingTopMargin, this.presenter.pendingSize);
        // Started last, after the transition has its target rectangle.
        this.presenter.getEntryAnimatorSet().start();
    }
}
