package com.elmerio.photoeditor.edit.ui.blur.widget

import android.view.MotionEvent
import android.view.View.MeasureSpec
import com.elmerio.photoeditor.edit.context
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The blur page's circle guide (the page itself needs the blur shaders, which the test host cannot read): its ovals
 * follow a pinch.
 */
@RunWith(RobolectricTestRunner::class)
class CircleGuidesViewTest {

    @Test
    fun aPinchThatWidensTheInnerOvalMovesTheOuterOvalsPointsWithIt() {
        val guides = CircleGuidesView(context())
        guides.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1500, MeasureSpec.EXACTLY))
        guides.layout(0, 0, 1080, 1500)

        // Two fingers on a level line through the middle move apart, so the inner oval widens and nothing turns.
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val steps = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_POINTER_DOWN or second to 0f) +
            (1..5).map { MotionEvent.ACTION_MOVE to it / 5f } +
            listOf(MotionEvent.ACTION_POINTER_UP or second to 1f, MotionEvent.ACTION_UP to 1f)
        steps.forEachIndexed { i, (action, f) ->
            val fingers = if (i == 0 || i == steps.size - 1) 1 else 2
            val coords = Array(fingers) { n -> MotionEvent.PointerCoords().apply { x = 540f + (2 * n - 1) * (100 + 100 * f); y = 750f } }
            val event = MotionEvent.obtain(0, i * 20L, action, fingers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            guides.dispatchTouchEvent(event)
            event.recycle()
        }

        // The outer oval's points, which the blur reads, are those of the outer oval drawn.
        val drawn = FloatArray(8).also { guides.fillAxisPoints(it, guides.outerRect); guides.transformMatrix.mapPoints(it) }
        assertArrayEquals(drawn, guides.outOvalAxisPoints, 0.01f)
    }
}
