package app.collage.pool;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * Reuses Matrix and RectF objects across gesture frames instead of allocating new ones each time.
 */
public final class MatrixPool {
    public static final MatrixPool pool = new MatrixPool();

    private final ArrayDeque<Matrix> matrices = new ArrayDeque<>();
    private final ArrayDeque<RectF> rects = new ArrayDeque<>();

    public synchronized Matrix copy(Matrix source) {
        Matrix matrix = matrices.poll();
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.set(source);
        return matrix;
    }

    public synchronized void recycle(Matrix matrix) {
        matrices.push(matrix);
    }

    public synchronized RectF obtainRect(float left, float top, float right, float bottom) {
        RectF rect = rects.poll();
        if (rect == null) {
            rect = new RectF();
        }
        rect.set(left, top, right, bottom);
        return rect;
    }

    public synchronized void recycleRect(RectF rect) {
        rects.push(rect);
    }
}
