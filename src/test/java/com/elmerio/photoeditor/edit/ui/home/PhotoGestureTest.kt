package com.elmerio.photoeditor.edit.ui.home

import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.openEditor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Moving the photo on the editor's home page with a finger. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoGestureTest {

    /** A photo dragged aside on the editor's home page keeps its size and settles in the middle when the finger lifts. */
    @Test
    fun photoDraggedAsideSettlesInTheMiddleWhenTheFingerLifts() {
        val image = home(openEditor(Color.BLUE)).binding.showImg
        drag(image, 0.5f, 0.5f, 0.8f, 0.6f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val placed = RectF(image.drawable.bounds).also { image.imageMatrix.mapRect(it) }
        assertEquals(40f, placed.width(), 1f)
        assertEquals(30f, placed.height(), 1f)
        assertEquals(image.width / 2f, placed.centerX(), 1f)
        assertEquals(image.height / 2f, placed.centerY(), 1f)
    }
}
