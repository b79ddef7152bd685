/*
 * A zoomable image view that lays editable polygon shapes over the image and turns touch gestures
 * into shape edits and listener callbacks. Each touch goes through the base class's gesture
 * handling and a rotation detector: onDown hit-tests and selects a shape, onScroll drags the whole
 * shape, a vertex or an edge, rotation turns the selected shape, taps fire callbacks, and onUp
 * sets the shape state back to 256. All of this shares the shapes list, the single selectedShape
 * and that shape's state, which comes from hitTest. New selections can also trigger a short scale
 * pulse and a brief tinted bitmap flash drawn in onDraw.
 */
package com.elmerio.photoeditor.widget.shape;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.bitmap.GeometryUtils;
import app.shape.ShapeStats;
import app.template.TemplateDataManager;
import app.bitmap.BitmapCache;
import app.bitmap.GeometryUtils;
import app.gesture.RotateGestureDetector;
import app.shape.picture.PictureShape;
import app.shape.picture.PolygonControl;
import app.shape.picture.ShapeControl;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

/**
 * customized ImageViewTouch
 * supports fling and shape related functionalities
 */
public class ShapeContainerView extends ImageViewTouch {
    private static final String TAG = "ReshaperContainerView";
    /**
     * Only ever used to drop pending messages, either all of them or those tagged with a removed
     * shape.
     */
    public Handler handler;
    /**
     * Runs the flash runnable that onDraw posts; selectShape and clearShapes drop whatever is
     * still queued on it.
     */
    public Handler flashHandler;
    /**
     * True for the 300 ms while onDraw paints the tinted overlay; it also stops selectShape from
     * requesting another flash.
     */
    public boolean flashing = false;
    /**
     * Set by selectShape, and consumed by the next onDraw that finds a selected shape with a
     * description.
     */
    public boolean pendingFlash = false;
    /**
     * Holds at most one pulse; pulseShape, onDown, onScroll and onDetachedFromWindow all stop the
     * previous one before it is replaced or released.
     */
    public ValueAnimator animator;
    /**
     * The one shape that gestures act on; its state field decides what onScroll, onFling and the
     * tap handlers do.
     */
    public PolygonControl selectedShape;
    /**
     * List order is both draw order and search order: later entries are drawn on top, and
     * findShapeAt searches from the end when nothing is selected.
     */
    public List<PolygonControl> shapes = new ArrayList<>();
    /**
     * Never filled here; selectShape and clearShapes only hide the handles of its members and
     * empty it.
     */
    public List<PolygonControl> selectedShapes = new ArrayList<>();
    public boolean animationEnabled = false;
    public OnReshaperChangedListener onReshaperChangedListener;
    public ReshaperEventListener reshaperEventListener;
    /**
     * Set in onDown and in the fallback path of onSingleTapConfirmed; it is true when that event
     * turned an empty selection into a shape.
     */
    public boolean newlySelected;
    /**
     * Read only by onScroll, where it skips the redraw after a drag step.
     */
    public boolean suppressInvalidate = false;
    /** While false, touches pass through the container untouched. */
    public boolean isResponseEvent = true;

    /**
     * Receives every touch event after the base class does (see onTouchEvent), so rotation can run
     * at the same time as scrolling.
     */
    public RotateGestureDetector rotateDetector;

    public ShapeContainerView(Context context) {
        this(context, null);
    }

    public ShapeContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // translation of the image: moves all shapes along
    @Override
    public void postTranslate(float deltaX, float deltaY) {
        Log.i(TAG,"postTranslate");
        // The base class pans the image first; the same delta is then added to every shape so that
        // the shapes keep their position on the image.
        super.postTranslate(deltaX, deltaY);
        for(PolygonControl s : shapes) {
            s.translate(deltaX, deltaY);
        }
        if (onReshaperChangedListener != null){
            onReshaperChangedListener.onTransformChanged();
        }
    }

    // scaling: only the selected shape is scaled, the image stays as it is
    @Override
    public void postScale(float scale, float centerX, float centerY) {
        Log.i(TAG,"postScale");
        // super is never called, so a scale request that reaches this method changes only the
        // selected visible shape and leaves the image matrix as it is.
        if(selectedShape != null && selectedShape.visible) {
            selectedShape.scale(scale);
            if (onReshaperChangedListener != null){
                onReshaperChangedListener.onShapeChanged(this.selectedShape, true);
            }
        }
    }

    // initialization
    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledDoubleTapSlop();
        // Replacing the base listener routes double taps through the inner GestureListener below,
        // which checks the selected shape before falling back to zoom.
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetector(getContext(), mGestureListener, null, true);
        mGestureDetector.setIsLongpressEnabled(false);
        ImageViewTouchBase.DEBUG = true;
        // These limits apply to the base class's image zoom, not to the shape scaling done in
        // postScale.
        setMinScale(0.5f);
        setMaxScale(2.0f);
        handler = new Handler();
        flashHandler = new Handler();

        // Rotation acts only on the selected shape. The listener and the redraw still fire when
        // the rotated vertices are not applied.
        rotateDetector = new RotateGestureDetector(context, new RotateGestureDetector.RotateListener() {
            @Override public boolean onRotate(RotateGestureDetector detector) {
                Log.d("ImageViewTouchBase", "onRotate: " + selectedShape +" getRotationDegreesDelta:"+detector.getRotationDegreesDelta());
                if(selectedShape != null) {
                    // rotate the selected shape around its center
                    PolygonControl p = selectedShape;
                    float delta = detector.getRotationDegreesDelta();
                    PointF gc = p.getCenter();
                    Matrix m = new Matrix();
                    m.postTranslate(-gc.x,-gc.y);
                    m.postRotate(delta);
                    m.postTranslate(gc.x,gc.y);
                    // The vertices are rotated into a scratch list first, and they replace the
                    // shape's vertices only when hasOverlongEdge(temp) returns true.
                    List<PointF> temp = p.mapPoints(m, p.vertices);
                    if(p.hasOverlongEdge(temp)) {
                        Log.d("BaseShape","rotateBy: "+delta);
                        p.vertices.clear();
                        p.vertices.addAll(temp);
                    }

                    if (onReshaperChangedListener != null){
                        onReshaperChangedListener.onShapeChanged(ShapeContainerView.this.selectedShape, true);
                    }

                    postInvalidate();
                }

                return true;
            }
            @Override public boolean onRotateBegin(RotateGestureDetector detector) {
                return true;
            }
            @Override public void onRotateEnd(RotateGestureDetector detector) {
            }
        });
    }

    public void addShape(PolygonControl shape)
    {
        addShape(shape, true);
    }

    /**
     * Each update restores a snapshot of the starting vertices and then scales them by the
     * animated value, so the scale never builds up frame after frame. With the interpolator and
     * evaluator below, from=1.0 and to=1.2 go 1.0, then 1.2 at the midpoint, then back to 1.0.
     */
    public final void pulseShape(final PolygonControl shape, float from, float to,
                            int durationMs) {
        // The old animator's listeners are removed before end(), so ending it fires none of its
        // update or cancel callbacks.
        if(animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
        }

        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(durationMs);
        animator.setInterpolator(new PulseInterpolator());

        animator.setEvaluator(new SymmetricEvaluator());

        // Taken once before start; both the update listener and the cancel listener restore the
        // shape from this copy.
        List<PointF> positiveVertices = shape.copyVertices();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator va) {
                float value = (float)va.getAnimatedValue();

                shape.setVertices(positiveVertices);
                shape.scale(value);
                if (onReshaperChangedListener != null){
                    onReshaperChangedListener.onShapeChanged(shape, true);
                }
                postInvalidate();

            }
        });
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // onDown and onScroll cancel a running pulse, and this puts the shape back to its
                // unscaled vertices before the user edits it.
                shape.setVertices(positiveVertices);

                if (onReshaperChangedListener != null){
                    onReshaperChangedListener.onShapeChanged(shape, true);
                }
                postInvalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        animator.start();
    }

    // finish updating shape and turn double-tap zoom off
    public void updateShape(PolygonControl shape, String type, List<PointF> vertices, boolean normalized)
    {
        // Double-tap zoom stays off for the rest of the view's life, because nothing in this class
        // turns it back on.
        mDoubleTapEnabled = false;
        shape.init(vertices);
        shape.isClosed = normalized;
        shape.label = type;
        postInvalidate();
    }

    public void updateShapeWithTag(PolygonControl shape, String type, List<PointF> vertices, boolean normalized, String tag)
    {
        mDoubleTapEnabled = false;
        shape.init(vertices);
        shape.isClosed = normalized;
        shape.label = type;
        // The description is the key that onDraw passes to BitmapCache for the flash overlay;
        // updateShape leaves it unchanged.
        shape.description = tag;
        postInvalidate();
    }

    public void addShape(PolygonControl shape, boolean animate)
    {
        // Appending puts the new shape on top in drawing order.
        shapes.add(shape);

        // selectShape receives animate=true, so adding a shape this way selects it without setting
        // pendingFlash; setSelected passes false and does request a flash.
        if(animate) {
            selectShape(shape,true);
        }
        postInvalidate();
    }

    private static final String TAG2 = "ImageViewTouchBase";
    public boolean firstScroll;
    /**
     * Double taps go through this inner listener because init installs it in mGestureDetector.
     */
    public class GestureListener extends ImageViewTouch.GestureListener {

        public GestureListener() {
            super();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(selectedShape != null) {
                // Masking with 0x800 and comparing to 2048 asks whether that single bit is set in
                // the hit result. Only then is the double tap consumed as a shape double tap.
                if((selectedShape.hitTest(e.getX(),e.getY())&0x800)==2048) {
                    if (reshaperEventListener != null) {
                        reshaperEventListener.onShapeDoubleTap(selectedShape);
                    }
                    return true;
                }

                // Any other double tap sets the shape back to state 256 before the base class
                // handles the zoom.
                selectedShape.setState(256);
                postInvalidate();
            }

            return super.onDoubleTap(e);
        }

    }

    // down
    @Override
    public boolean onDown(MotionEvent e) {
        // Cancelling fires the pulse's cancel listener, which restores the shape's unscaled
        // vertices before a new gesture starts.
        if(animator != null && animator.isStarted()) {
            animator.cancel();
        }

        Log.i(TAG,"onDown");
        firstScroll = false;
        if(selectedShape == null) {
            PolygonControl shape = findShapeAt(e);
            // In this branch selectedShape is null, so newlySelected is simply whether findShapeAt
            // hit anything.
            newlySelected = selectedShape == null && shape != null;
            setSelected(shape);
            if(newlySelected && animationEnabled) {
                pulseShape(shape, 1.0f, 1.2f, 300);
            }

        }
        else {
            // A down whose hit result is exactly 256 drops the current selection. Any other result
            // keeps it, and the code below then reuses it.
            if ( selectedShape.hitTest(e.getX(), e.getY()) == 256) {
                setSelected(null);
            }
            newlySelected = false;
        }

        // The shape is hit-tested again, so the state set here records which part of the selected
        // shape the finger landed on; onScroll reads it later.
        if(selectedShape != null) {
            int hitState = selectedShape.hitTest(e.getX(), e.getY());
            if (hitState != 256) {
                selectedShape.setState(hitState);
                selectedShape.showVertexHandles = true;
                postInvalidate();
                if(reshaperEventListener != null) {
                    reshaperEventListener.onShapeTouched(selectedShape);
                }
            }
        }
        else {
            // This also fires when the down lands on empty space and nothing was selected before.
            if(reshaperEventListener != null) {
                reshaperEventListener.onSelectionCleared();
            }
        }

        return super.onDown(e);
    }

    // fling
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no selection a fling is ignored outright, and the image does not fling either.
        if(getSelected() == null) {
            return false;
        }
        Log.i(TAG,"onFling");
        // Once a shape is selected, the image flings only while that shape is in state 256; during
        // a shape drag the fling is swallowed.
        if(selectedShape == null || selectedShape.state == 256) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        return false;
    }

    // set bounds to all shape constraining them to a particular area
    public void setShapeBounds(RectF bounds)
    {
        // All shapes share the same RectF instance, so later changes to it reach every shape.
        // Shapes added afterwards do not receive it.
        for (PolygonControl s: shapes) {
            s.bounds = bounds;
        }
    }

    public void removeShape(PolygonControl shape)
    {
        if(shapes.remove(shape)) {
            // Messages posted with this shape as the token are dropped together with it.
            handler.removeCallbacksAndMessages(shape);
            postInvalidate();
        }
    }

    /**
     * Moves the single selection to shape, or clears it when shape is null, and moves the vertex
     * handles with it. The listener gets the new and the previous selection in that order.
     */
    public final void selectShape(PolygonControl shape, boolean animate)
    {
        if(!selectedShapes.isEmpty()) {
            for (PolygonControl ss : selectedShapes) {
                ss.showVertexHandles = false;
            }
            selectedShapes.clear();
        }

        PolygonControl oldSelection = selectedShape;

        // If the same shape is selected again, its handles are not hidden and then shown again.
        if(selectedShape != null) {
            if(!selectedShape.equals(shape)) {
                selectedShape.showVertexHandles = false;
            }
        }
        if(shape != null) {
            shape.showVertexHandles = true;
            // Selecting a shape drops every pending message on both handlers, including a flash
            // that was queued but has not run.
            handler.removeCallbacksAndMessages(null);
            flashHandler.removeCallbacksAndMessages(null);
        }
        postInvalidate();

        // A flash is requested only when none is running, the call is not animated and there is a
        // shape; onDraw then carries it out.
        if(!flashing) {
            if (!animate && shape != null) {
                pendingFlash = true;
            }
        }

        selectedShape = shape;
        if(reshaperEventListener != null) {
            reshaperEventListener.onSelectionChanged(selectedShape, oldSelection);
        }
    }

    // single tap confirmed
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // a newly selected shape consumes the tap
        if(newlySelected) {
            return true;
        }

        boolean handled = false;
        // Only the first active shape in list order is examined. Every path that ends by setting
        // handled falls through to the break, and the continue statements move on to the next
        // shape.
        for(PolygonControl s : shapes) {
            if(!s.isActive()) {
                continue;
            }
            // Tapping near the first vertex deletes the shape.
            if (s.isNearFirstVertex(e.getX(), e.getY())) {
                // Removing from the list inside a for-each is followed directly by the break, so
                // the iterator is never advanced over the changed list.
                handled = shapes.remove(s);
                if(!handled) {
                    continue;
                }
                postInvalidate();
                // clear selection if deleted
                if (s == selectedShape) {
                    selectedShape = null;
                }
                // The selection-changed callback is sent only when a changed listener is also set.
                if (onReshaperChangedListener != null) {
                    onReshaperChangedListener.onShapeRemoved(s);
                    if(reshaperEventListener != null) {
                        reshaperEventListener.onSelectionChanged(null, null);
                    }
                }
            } else {
                boolean cornerTouched = false;
                if (s instanceof ShapeControl) {
                    // Shapes of this type need at least four vertices; get(3) throws otherwise.
                    // The hit box is 50 px on each side: with the corner at (100,100), a tap at
                    // (140,130) counts, and a tap at (160,100) does not.
                    PointF corner = s.vertices.get(3);
                    if (Math.abs(corner.x - e.getX()) < 50.0f && Math.abs(corner.y - e.getY()) < 50.0f) {
                        // trigger corner touched event
                        if(onReshaperChangedListener != null) {
                            onReshaperChangedListener.onShapeCornerTouched(s);
                        }
                        cornerTouched = true;
                    }
                }
                if (!cornerTouched) {
                    // Active shapes that are neither corner hits nor pictures are skipped, so the
                    // search goes on to the next shape.
                    if (!(s instanceof PictureShape)) {
                        continue;
                    }
                    PictureShape picture = (PictureShape) s;
                    PointF changeCorner = picture.vertices.get(3);
                    if (Math.abs(changeCorner.x - e.getX()) < 50.0f && Math.abs(changeCorner.y - e.getY()) < 50.0f) {
                        if(onReshaperChangedListener != null) {
                            onReshaperChangedListener.onShapeUpdated(s);
                        }
                    } else {
                        float x = e.getX();
                        float y = e.getY();
                        // hit test of the inner info icon
                        boolean overInfo;
                        // Until a photo has been changed, the hit area is a box the size of
                        // doubleClickInfoBitmap centred on the midpoint of vertices 0 and 2. That
                        // midpoint is written into picture.chooseCenter, so the shape's stored
                        // centre is updated as a side effect.
                        if (!picture.getHasChangePhoto()) {
                            PointF v0 = picture.vertices.get(0);
                            PointF v2 = picture.vertices.get(2);
                            PointF infoCenter = picture.chooseCenter;
                            infoCenter.x = (v0.x + v2.x) / 2.0f;
                            infoCenter.y = (v0.y + v2.y) / 2.0f;
                            Bitmap infoBitmap = picture.doubleClickInfoBitmap;
                            overInfo = Math.abs(infoCenter.x - x) < infoBitmap.getWidth() / 2.0f
                                    && Math.abs(picture.chooseCenter.y - y) < infoBitmap.getHeight() / 2.0f;
                        } else {
                            // After a photo change, the picture's bitmap rectangle is the hit
                            // area.
                            overInfo = picture.getBitmapRect().contains(x, y);
                        }
                        // A tap outside the info area still counts if it falls within 50 px of
                        // vertex 1 or inside the bitmap rectangle; otherwise this shape is
                        // skipped.
                        if (!overInfo) {
                            PointF corner = picture.vertices.get(1);
                            boolean nearCorner = Math.abs(corner.x - x) < 50.0f && Math.abs(corner.y - y) < 50.0f;
                            if (!nearCorner && !picture.getBitmapRect().contains(x, y)) {
                                continue;
                            }
                        }
                        if(onReshaperChangedListener != null) {
                            onReshaperChangedListener.onShapeTapped(s);
                        }
                    }
                }
                handled = true;
            }
            break;
        }
        // When no tap action matched, the tap becomes a selection. findShapeAt cycles through
        // overlapping shapes, so repeated taps move to the next shape under the finger.
        if(!handled) {
            // improve selection (select upper one if there are overlapping shapes)
            PolygonControl shape = findShapeAt(e);
            newlySelected = selectedShape == null && shape != null;
            setSelected(shape);
            if(newlySelected && animationEnabled) {
                pulseShape(shape, 1.0f, 1.2f, 300);
            }
        }
        return true;

    }

    // scroll
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Without a selection, scrolling returns false at once, so the image does not pan through
        // this path either.
        if(getSelected() == null) {
            return false;
        }

        if(getSelected().locked) {
            return false;
        }

        Log.d(TAG,"dx:"+distanceX+"dy:"+distanceY);
        float dx,dy;
        // firstScroll is reset in every onDown, so each gesture's first step moves nothing.
        if(!firstScroll) {
            // the first scroll event of a gesture moves nothing
            firstScroll = true;
            dx = 0;
            dy = 0;
        }
        else {
            // scroll distances point opposite to the finger movement
            dx = -distanceX;
            dy = -distanceY;
        }

        // State 256 means no part of the shape is being dragged, and the scroll then goes to the
        // base class to pan the image.
        if(selectedShape != null && selectedShape.state != 256) {
            if(animator != null && animator.isStarted()) {
                animator.cancel();
            }

            final PolygonControl p = selectedShape;

            if(p.state != 256) {
                // State 2048 exactly moves the whole shape. Otherwise bit 0x400 selects a vertex
                // drag and bit 0x200 an edge drag, and firstSetBit picks the vertex or edge index.
                if(p.state == 2048) {
                    p.translate(dx, dy);
                }
                else if((p.state & 0x400) != 0) {
                    // vertex drag
                    int vid = p.firstSetBit(p.state);
                    if(vid >= 0) {
                        // In stretch mode the whole shape rotates and scales about its centre so
                        // that the grabbed corner follows the finger. Otherwise only that corner
                        // moves.
                        if (p.showCenterHandles) {
                            PointF corner=p.vertices.get(vid);

                            // dest point corresponds to gesture displacement
                            PointF dest=new PointF(corner.x+dx+p.touchOffsetX,corner.y+dy+p.touchOffsetY);

                            // rotate and scale around the geometric center so that the corner reaches dest
                            Matrix m = new Matrix();

                            // dest includes touchOffset, which is the displacement left over from
                            // earlier steps that were not applied, so the target tracks the
                            // finger's total movement.
                            float[] dest_ar = new float[]{dest.x,dest.y};
                            PointF gc = p.getCenter();
                            double cornerAngle = PolygonControl.angleBetween(p.vertices.get(vid),gc);
                            m.postTranslate(-gc.x, -gc.y);
                            float angleDelta=(float) (PolygonControl.angleBetween(new PointF(dest_ar[0], dest_ar[1]), gc) - cornerAngle);
                            m.postRotate(angleDelta);
                            m.postTranslate(gc.x,gc.y);
                            // The scale is the ratio of the target's distance from the centre to
                            // the corner's distance. For example, a corner 100 px from the centre
                            // dragged to 150 px gives 1.5.
                            float delta = (float) (GeometryUtils.distance(new PointF(dest_ar[0], dest_ar[1]), gc)/ GeometryUtils.distance(p.vertices.get(vid), gc));

                            m.postScale(delta,delta,gc.x,gc.y);
                            List<PointF> temp = p.mapPoints(m, p.vertices);

                            // If the mapped vertices are not applied, the step's delta is added to
                            // the offset. If they are applied, the offset goes back to zero
                            // because the shape now matches the finger.
                            if(!p.hasOverlongEdge(temp)) {
                                // keep track of the displacement not yet applied
                                p.touchOffsetX+=dx;
                                p.touchOffsetY+=dy;
                            }
                            else {
                                // reset touch offset
                                p.touchOffsetX=0;
                                p.touchOffsetY=0;

                                // resize
                                p.vertices.clear();
                                p.vertices.addAll(temp);
                            }
                        } else {
                            // corners vary one by one
                            PointF corner = p.vertices.get(vid);
                            corner.x += dx;
                            corner.y += dy;
                        }

                    }
                }
                else if((p.state & 0x200) != 0) {

                    // Here the index picks an edge; edge vid runs from vertex vid to vertex vid+1,
                    // wrapping at the end of the list.
                    int vid = p.firstSetBit(p.state);

                    if(p.showCenterHandles) {
                        if(vid >= 0) {
                            // define center of edge
                            PointF eg = p.getEdgeCenters().get(vid);

                            // displacement
                            eg = new PointF(eg.x+dx+p.touchOffsetX, eg.y+dy+p.touchOffsetY);

                            List<PointF> edgeCenters = p.getEdgeCenters();
                            double angle = PolygonControl.angleBetween(eg,edgeCenters.get(vid));
                            // Two steps around the edge centre list is the facing edge on a
                            // four-edge shape. The line between the two centres is the only
                            // direction in which the edge may move.
                            int oppositeId = (vid + 2) % edgeCenters.size();
                            // angle of edge
                            double angle0 = PolygonControl.angleBetween(edgeCenters.get(oppositeId),edgeCenters.get(vid));

                            // Only the part of the drag along that line counts. A 20 px drag at 60
                            // degrees to it gives 20*cos(60°) = 10 px. Because the angles pass
                            // through toRadians, angleBetween is used as degrees.
                            double dist = GeometryUtils.distance(eg,edgeCenters.get(vid));

                            // projected distance
                            float pd = (float)(dist*Math.cos(Math.toRadians(angle-angle0)));
                            // The edge centre is moved pd along angle0+180. Both endpoints of the
                            // edge then shift by that same displacement, so the edge moves without
                            // turning.
                            eg = p.polarOffset(edgeCenters.get(vid), pd, angle0+180.0);

                            // displace vertices according shifts for new position of edge
                            List<PointF> vertices = p.copyVertices();
                            PointF vertex0 = vertices.get(vid);
                            PointF vertex1 = vertices.get((vid+1)%p.vertices.size());
                            PointF edgeCenter = p.getEdgeCenters().get(vid);
                            vertex0.x = eg.x - edgeCenter.x + vertex0.x;
                            vertex0.y = eg.y - edgeCenter.y + vertex0.y;
                            vertex1.x = eg.x - edgeCenter.x + vertex1.x;
                            vertex1.y = eg.y - edgeCenter.y + vertex1.y;

                            if(!p.hasOverlongEdge(vertices)) {
                                // keep track of touch displacement
                                p.touchOffsetX+=dx;
                                p.touchOffsetY+=dy;
                            }
                            else {
                                // reset touch offset
                                p.touchOffsetX=0;
                                p.touchOffsetY=0;

                                p.vertices.clear();
                                p.vertices.addAll(vertices);
                            }
                        }

                    } else {
                        // Outside stretch mode, an edge drag moves the whole shape.
                        p.translate(dx,dy);
                    }
                }
            }

            if(!suppressInvalidate) {
                postInvalidate();
            }

            Log.d(TAG,"onScroll: reshaperEventListener");
            if (reshaperEventListener != null) {
                reshaperEventListener.onShapeScrolled(selectedShape);
            }

            // Scroll edits report changeShape=false; rotation, scaling and the pulse report true.
            if (onReshaperChangedListener != null){
                onReshaperChangedListener.onShapeChanged(selectedShape, false);
            }

            return true;
        }
        // Passing on to the base class pans the image, and the postTranslate override above then
        // moves every shape with it.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    // single tap up
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i(TAG,"onSingleTapUp");
        if(selectedShape != null) {

            int hitState = selectedShape.hitTest(e.getX(),e.getY());

            // Same bit test as onDoubleTap: a single tap with bit 0x800 set is consumed as a shape
            // tap.
            if ((hitState&0x800)==2048) {
                if (reshaperEventListener != null) {
                    reshaperEventListener.onShapeSingleTap(selectedShape);
                }

                return true;
            }

            // Any other single tap sets the shape back to state 256 so that a later scroll pans
            // the image.
            selectedShape.setState(256);
            postInvalidate();
        }

        return super.onSingleTapUp(e);
    }

    // up
    @Override
    public boolean onUp(MotionEvent event) {
        Log.i(TAG, "onUp");

        // Every lifted finger ends the drag state, so the next scroll must start from a new onDown
        // hit.
        if(selectedShape != null) {
            selectedShape.setState(256);
            postInvalidate();

            if(reshaperEventListener != null) {
                reshaperEventListener.onShapeUp(selectedShape);
            }

        }

        return super.onUp(event);
    }

    /**
     * Returns the shape a touch should select, or null. A hit on the selected shape's handles
     * keeps it; a touch outside it or on its body searches the list starting after it and wrapping
     * round.
     */
    public final PolygonControl findShapeAt(MotionEvent e)
    {
        // find topmost shape among all, starting from currently selected shape
        PolygonControl shape = null;
        // the selected shape wins unless the touch is outside it or on its body
        if(selectedShape != null) {
            int hitShape = selectedShape.hitTest(e.getX(),e.getY());
            // Example with shapes [A,B,C], B selected and a touch on the body of both A and B: C
            // is checked and misses, then A is checked and hits, so A is returned. The next such
            // touch with A selected returns B.
            if(hitShape == 256 || hitShape == 2048) {
                // get nearest shape index from currently selected shape
                int nearestId = shapes.indexOf(selectedShape);
                // If the selection is not in the list, the first loop is skipped and the second
                // one searches the whole list from the front. With an empty list both loops are
                // skipped and the result is null.
                if (nearestId == -1) {
                    nearestId = shapes.size() - 1;
                }

                // search shapes *after* the nearest shape
                for (int i = nearestId + 1; i <= shapes.size() - 1; i++) {
                    PolygonControl p = shapes.get(i);
                    int hitTest = p.hitTest(e.getX(), e.getY());
                    if (hitTest != 256) {
                        shape = p;
                        break;
                    }
                }

                // if nothing found, search shapes from the first up to the nearest shape
                if (shape == null) {
                    // This range includes the selected shape itself, so it is found again when
                    // nothing else is under the touch.
                    for (int i = 0; i <= nearestId; i++) {
                        PolygonControl p = shapes.get(i);
                        int hitTest = p.hitTest(e.getX(), e.getY());
                        if (hitTest != 256) {
                            shape = p;
                            break;
                        }
                    }
                }
            }
            else {
                // Any other hit result keeps the current selection, so a touch on its handles
                // cannot switch to a shape underneath.
                shape = selectedShape;
            }
        }
        else {
            // With nothing selected, the last shape in the list, which is drawn on top, wins.
            for (int i = shapes.size() - 1; i >= 0; i--) {
                PolygonControl p = shapes.get(i);
                int hitTest = p.hitTest(e.getX(), e.getY());
                if (hitTest != 256) {
                    shape = p;
                    break;
                }
            }
        }

        return shape;
    }

    public void transformShapes(Matrix m)
    {
        for (PolygonControl p : shapes) {
            // Each shape's vertex list is replaced with the mapped result rather than changed in
            // place.
            p.vertices = p.mapPoints(m, p.vertices);
        }
        postInvalidate();
        if (onReshaperChangedListener != null){
            onReshaperChangedListener.onTransformChanged();
        }
    }


    public PolygonControl getSelected() {
        return selectedShape;
    }

    public void setSelected(PolygonControl shape) {
        selectShape(shape, false);
    }

    public void clearShapes()
    {
        Log.i(TAG, "removeAllStickerViews");
        // Both lists are emptied before deselecting, so selectShape finds no multi-selection to
        // hide handles on.
        shapes.clear();
        selectedShapes.clear();
        handler.removeCallbacksAndMessages(null);
        flashHandler.removeCallbacksAndMessages(null);

        // This still notifies the event listener with a null selection and the previous shape.
        setSelected(null);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The same shutdown as in pulseShape: listeners are removed before end(), so no restore or
        // redraw runs after detaching.
        if(animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save and restore around each shape keep one shape's canvas changes from reaching the
        // next shape or the overlay.
        for (PolygonControl s : shapes) {
            canvas.save();
            s.draw(canvas);
            canvas.restore();
        }

        if(selectedShape != null) {
            if(selectedShape.description != null) {
                Log.d(TAG2,"onDraw: "+pendingFlash);
                // The flash starts from a draw pass, not from selectShape. The runnable sets
                // flashing, and the delayed one clears it after 300 ms, and each requests a redraw
                // so the overlay shows and then goes away.
                if(pendingFlash && !flashing) {
                    if (TemplateDataManager.isFirstEnterTemplateHome()) {
                        ShapeStats.record();
                    }
                    pendingFlash = false;
                    flashHandler.post(() -> {
                        postInvalidate();
                        flashing = true;
                        // The reset goes through the view's own message queue, not flashHandler,
                        // so the handler removals in selectShape and clearShapes do not cancel it.
                        postDelayed(() -> {
                            postInvalidate();
                            flashing = false;
                        }, 300);
                    });
                }
                if(flashing) {

                    PolygonControl pc = selectedShape;
                    String description = pc.description;
                    // The overlay is the bitmap cached under the shape's description, tinted with
                    // a fixed colour and sized to the shape's first two edges.
                    Bitmap b = BitmapCache.getBitmap(description);
                    final BitmapDrawable bd = new BitmapDrawable(b);
                    bd.setTint(Color.parseColor("#77ff668c"));

                    PointF v0 = pc.vertices.get(0);
                    PointF v1 = pc.vertices.get(1);
                    PointF v2 = pc.vertices.get(2);
                    // This angle comes in radians and is converted to degrees for canvas.rotate,
                    // so the overlay lines up with the edge from v0 to v1.
                    double angle = GeometryUtils.INSTANCE.angleBetween(v0, v1) * 180.0 / Math.PI;
                    canvas.save();
                    // Width and height are the lengths of edges v0→v1 and v1→v2. For v0=(0,0),
                    // v1=(100,0) and v2=(100,50) the overlay is 100 by 50 and its top-left corner
                    // sits 50 and 25 px up and left of the centre.
                    int width = (int)GeometryUtils.distance(v0, v1);
                    int height = (int)GeometryUtils.distance(v1, v2);
                    PointF center = pc.getCenter();
                    canvas.rotate((float)angle, center.x, center.y);
                    float centerX = center.x;
                    float xOffset = width/2;
                    float centerY = center.y;
                    float yOffset = height/2;
                    canvas.translate(centerX-xOffset, centerY-yOffset);

                    // A selected flag on the shape mirrors the overlay horizontally about its own
                    // middle.
                    if(pc.selected) {
                        canvas.scale(-1, 1, xOffset, yOffset);
                    }

                    bd.setBounds(0, 0, width, height);
                    bd.draw(canvas);
                    canvas.restore();
                }
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (!isResponseEvent) {
            return false;
        }
        // The base class runs gesture detection first, so a down that selects a shape in onDown is
        // already reflected in the return value below.
        super.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        // Returning false while nothing is selected tells Android the view did not take the touch,
        // which on a down stops the rest of that gesture from coming here.
        return getSelected() != null;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setOnReshaperChangedListener(
            OnReshaperChangedListener onReshaperChangedListener) {
        this.onReshaperChangedListener = onReshaperChangedListener;
    }

    public void setReshaperEventListener(
            ReshaperEventListener reshaperEventListener) {
        this.reshaperEventListener = reshaperEventListener;
    }

    /**
     * Stretch mode changes what onScroll does for every shape now in the list: a vertex drag
     * rotates and scales instead of moving one corner, and an edge drag shifts that edge instead
     * of moving the whole shape.
     */
    public void setStretchMode(boolean enable) {
        for(PolygonControl s : shapes) {
            s.showCenterHandles = enable;
        }
        postInvalidate();
    }

    /**
     * Every method has an empty default, so a listener overrides only the callbacks it needs.
     */
    public interface OnReshaperChangedListener {
        default void onShapeTapped(PolygonControl shape) {}
        default void onShapeRemoved(PolygonControl shape) {}
        default void onShapeUpdated(PolygonControl shape) {}
        default void onShapeCornerTouched(PolygonControl shape) {}
        default void onShapeMirror(PolygonControl shape) {}
        /**
         * By default every change notification, from scrolls, rotation, scaling and the pulse
         * alike, is forwarded to onShapeReleased.
         */
        default void onShapeChanged(PolygonControl shape, Boolean changeShape) { onShapeReleased(shape); }
        default void onTransformChanged() {}
        default void onShapeReleased(PolygonControl shape) {}
    }

    /**
     * The same default-no-op pattern, for selection and raw gesture events rather than shape
     * edits.
     */
    public interface ReshaperEventListener {
        default void onSelectionCleared() {}
        default void onSelectionChanged(PolygonControl shape, PolygonControl oldSelection) {}
        default void onShapeTouched(PolygonControl shape) {}
        default void onShapeScrolled(PolygonControl shape) {}
        default void onShapeUp(PolygonControl shape) {}
        default void onShapeDoubleTap(PolygonControl shape) {}
        default void onShapeSingleTap(PolygonControl shape) {}
    }

    /**
     * Maps time in [0,1] to a fraction that rises quickly, flattens at the midpoint and rises
     * quickly again. Inputs 0.25, 0.5, 0.75 and 1 give about 0.354, 0.5, 0.646 and 1.
     */
    public class PulseInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            float t = input;
            if(t<=0.5) {
                t = (float)Math.sin(t*Math.PI);
            } else {
                t = (float)(2 - Math.sin(t*Math.PI));
            }
            return t/2;
        }

    }

    /**
     * Turns the interpolated fraction into a value that goes out and back. With start 1.0 and end
     * 1.2, fractions 0.25, 0.5, 0.75 and 1 give 1.1, 1.2, 1.1 and 1.0. After the interpolator, a
     * time of 0.25 therefore gives about 1.14.
     */
    public class SymmetricEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Float start = (Float)startValue;
            Float end = (Float)endValue;
            // The first half covers start to end at double speed, and the second half mirrors it
            // back, so fraction 0.5 is the peak from either branch.
            if(fraction < 0.5) {
                return start+(end-start)*2*fraction;
            } else {
                return start+2*(end-start)*(1-fraction);
            }
        }

    }
}
