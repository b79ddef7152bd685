/*
 * Scales and fades the visible rows of a vertical list so the row nearest the middle stands out.
 * The parent must use a LinearLayoutManager, or the cast throws.
 */
package app.brush.edit

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BrushScaleDecoration : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val firstChildPos = linearLayoutManager.findFirstVisibleItemPosition()
        val lastChildPos = linearLayoutManager.findLastVisibleItemPosition()

        val middle = (parent.height / 2)
        // Bands are a seventh of the list height: rows within one band of the middle stay full
        // size, rows up to three bands away shrink and fade, and rows farther out are hidden.
        val divide = parent.height / 7

        var firstVisItemHeight: Int

        // Scale and fade each visible item by the distance of its center from the list's vertical middle.
        for (childPos in firstChildPos..lastChildPos) {
            val child = linearLayoutManager.findViewByPosition(childPos) ?: continue
            firstVisItemHeight = child.bottom - child.top

            val childTop = child.top + firstVisItemHeight / 2
            val clipY = Math.abs(middle - childTop)
            var factor: Float = 0f

            if (clipY <= divide) {
                child.scaleX = 1f
                child.scaleY = 1f
                child.alpha = 1f
            } else if (clipY <= divide * 3) {
                // Scale drops from 1 at one band to 0.5 at three bands while alpha drops from 1 to
                // 0; with height 700 a band is 100, and a row 200 off center gets scale 0.75 and
                // alpha 0.5.
                factor = (divide * 3 - clipY) * 0.5f / (divide * 2) + 0.5f
                child.scaleX = factor
                child.scaleY = factor
                child.alpha = (divide * 3 - clipY).toFloat() / (divide * 2)
            } else {
                // Only alpha is set here; the row keeps whatever scale it had before.
                child.alpha = 0f
            }

        }
        super.onDraw(c, parent, state)
    }


}
