package common.ext

import android.graphics.Matrix
import android.widget.ImageView

/**
 * A copy of the view's current image matrix, so later changes to the view leave it as it was.
 */
fun ImageView.getImageMatrixOf(): Matrix = Matrix(imageMatrix)
