/*
 * Receives the current matrix and TouchEvent at a gesture's start, on each update and at its end.
 */
package app.ui.widget.transform;

import android.graphics.Matrix;

/**
 * 由 TransformAnimator 实现的接口：手势开始、更新和结束时收到当前矩阵
 *
 */
public interface TransformCallback {
    void onMatrixStart(Matrix matrix, TouchEvent touchEvent);

    void onMatrixUpdate(Matrix matrix, TouchEvent touchEvent);

    void onMatrixEnd(Matrix matrix, TouchEvent touchEvent);
}
