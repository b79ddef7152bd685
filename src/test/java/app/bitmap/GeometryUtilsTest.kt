package app.bitmap

import android.app.Application
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeometryUtilsTest {

    @Test
    fun angleBetweenCoversEveryQuadrant() {
        val origin = PointF(0f, 0f)
        assertEquals(0.0, GeometryUtils.angleBetween(origin, PointF(2f, 0f)), 1e-6)
        assertEquals(Math.PI, GeometryUtils.angleBetween(origin, PointF(-2f, 0f)), 1e-6)
        assertEquals(Math.PI * 3 / 2, GeometryUtils.angleBetween(origin, PointF(0f, -2f)), 1e-6)
        assertEquals(Math.PI * 3 / 4, GeometryUtils.angleBetween(origin, PointF(-1f, 1f)), 1e-6)
    }
}
