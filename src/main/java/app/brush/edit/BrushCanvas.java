/*
 * Holds one bitmap of committed strokes, plus an undo stack of their path records, with at most
 * one stroke in progress at a time. Call order is startPath, then any number of
 * transformCurrentPath calls, then commitPath. commitPath draws the in-progress stroke onto the
 * bitmap, records it, and returns the canvas to idle. redraw rebuilds the bitmap from the undo
 * stack alone. The optional listener hears of each change through onDrawChanged.
 */
package app.brush.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.elmerio.photoeditor.widget.PaintBrushView;

import java.util.Iterator;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class BrushCanvas {

    /**
     * 历史笔刷
     */
    public final Stack<BrushPathBase> undoStack = new Stack<>();

    /**
     * 恢复笔刷
     */
    public final Stack<BrushPathBase> redoStack = new Stack<>();


    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 笔刷图片
     */
    public Bitmap bitmap;

    /**
     * 正在编辑的笔刷
     */
    public BrushPathBase currentPath;


    /**
     * May be null, in which case changes happen without notice; transformCurrentPath and
     * commitPath call it after their changes.
     */
    public BrushDrawCallback listener;

    /**
     * 空闲？
     */
    public final boolean isIdle() {
        // transformCurrentPath does nothing while idle, so geometry updates sent before startPath
        // or after commitPath are dropped.
        return currentPath == null;
    }


    /**
     * 开始新的笔刷
     */
    public final void startPath(BrushPathBase brushPath) {
        Intrinsics.checkNotNullParameter(brushPath, "brushPath");
        // 正在编辑的笔刷
        currentPath = brushPath;
        BrushPainter.Companion.updateBrushWidth(currentPath);
    }


    /**
     * 更新正在编辑的笔刷
     */
    public final void transformCurrentPath(Path nextPath, Matrix matrix) {
        BrushDrawCallback listener;
        Intrinsics.checkNotNullParameter(nextPath, "path");
        Intrinsics.checkNotNullParameter(matrix, "matrix");

        if (this.isIdle()) {
            return;
        }
        // Path.set copies the contours of nextPath, so the caller may reuse nextPath afterwards;
        // transform then maps the copy in place.
        this.currentPath.path.set(nextPath);
        this.currentPath.path.transform(matrix);
        if ((listener = this.listener) != null) {
            Path changedPath = this.currentPath.path;
            Intrinsics.checkNotNullParameter(changedPath, "path");
            listener.onDrawChanged();
        }
    }


    /**
     * 添加新的笔刷
     */
    public void commitPath(BrushPathBase brushPath) {
        BrushDrawCallback listener;
        Intrinsics.checkNotNullParameter(brushPath, "t");
        // Without a bitmap or an in-progress stroke nothing is drawn, but the argument is still
        // recorded below, so a later redraw can render it.
        if (bitmap != null
                && currentPath != null) {
            Bitmap target = bitmap;
            Intrinsics.checkNotNull(target);
            Canvas canvas = new Canvas(target);
            BrushPainter.Companion renderer = BrushPainter.Companion;
            // The bitmap gets currentPath, while the history records the argument brushPath.
            BrushPathBase current = currentPath;
            Intrinsics.checkNotNull(current);
            renderer.updateBrushWidth(current);
            renderer = BrushPainter.Companion;
            current = currentPath;
            Intrinsics.checkNotNull(current);
            renderer.drawBrush(canvas, current);
        }

        undoStack.push(brushPath);
        // Returns the canvas to idle, so isIdle is true until the next startPath.
        currentPath = null;
        if ((listener = this.listener) != null) {
            listener.onDrawChanged();
        }
    }


    public final boolean isHistoryEmpty() {
        // True only when both stacks are empty.
        return this.undoStack.isEmpty() && this.redoStack.isEmpty();
    }


    /**
     * 重新绘制所有笔画
     */
    public final void redraw() {
        if (this.bitmap != null) {
            Bitmap target = this.bitmap;
            Intrinsics.checkNotNull(target);

            Canvas canvas = new Canvas(target);
            target = this.bitmap;
            if (target != null) {
                Intrinsics.checkNotNull(target);
                // Clears every pixel to transparent before replay, so strokes removed from the
                // stack vanish and eraser strokes act only on what is replayed before them.
                target.eraseColor(0);
            }

            Iterator iterator = this.undoStack.iterator();

            // The Stack iterator runs from index 0 to the top, so later strokes paint over earlier
            // ones as they did when first committed.
            while(iterator.hasNext()) {
                BrushPathBase brushPath = (BrushPathBase) iterator.next();
                BrushPainter.Companion renderer = BrushPainter.Companion;
                Intrinsics.checkNotNullExpressionValue(brushPath, "it");
                renderer.updateBrushWidth(brushPath);
                BrushPainter.Companion.drawBrush(canvas, brushPath);
            }
        }

    }

}
