package app.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The undo steps' store: one key per bitmap, a png on disk that outlives memory, and a clear error for a lost key. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapCacheTest {

    private fun bitmap(color: Int) = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun keepsOneKeyPerBitmapAndReadsItBackFromDisk() {
        val red = bitmap(Color.RED)
        val key = BitmapCache.saveBitmap(red)
        assertEquals(key, BitmapCache.saveBitmap(red))
        assertNotEquals(key, BitmapCache.saveBitmap(bitmap(Color.RED)))
        assertSame(red, BitmapCache.getBitmap(key))

        assertTrue(BitmapCache.saveBitmap(bitmap(Color.BLUE), "disk-key"))
        assertTrue(BitmapCache.isExists("disk-key"))
        assertEquals(Color.BLUE, BitmapCache.getBitmap("disk-key").getPixel(4, 3))
    }

    @Test
    fun unknownKeyFailsWithItsStatus() {
        try {
            BitmapCache.getBitmap("never-stored")
            fail()
        } catch (e: RuntimeException) {
            assertEquals("localBitmap file not exists : never-stored, status: -1", e.message)
        }
    }
}
