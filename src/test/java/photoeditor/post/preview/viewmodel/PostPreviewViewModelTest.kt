package photoeditor.post.preview.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.bitmap.BitmapCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The post preview before publishing: the picture handed over through the bitmap cache, and the source routes. */
@RunWith(RobolectricTestRunner::class)
class PostPreviewViewModelTest {

    @Test
    fun previewShowsTheHandedOverPictureUntilCleared() {
        val picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val key = BitmapCache.saveBitmap(picture)
        val viewModel = PostPreviewViewModel(SavedStateHandle(mapOf("bitmap_key" to key, "key_from" to "picrate")))

        assertEquals(true, viewModel.hasBitmap.value)
        assertEquals(Color.GREEN, viewModel.loadBitmap().getPixel(5, 5))
        assertTrue(viewModel.isFromPicrate)
        viewModel.clearBitmap()
        assertEquals(false, viewModel.hasBitmap.value)
        assertNull(viewModel.loadBitmap())
    }

    @Test
    fun sourceDecidesTheRoute() {
        val push = PostPreviewViewModel(SavedStateHandle(mapOf("key_from" to "push_to_picrate")))
        assertTrue(push.isFromPicrate && push.isPushToPicrate)
        assertFalse(push.hasBitmap.value!!)
        val mine = PostPreviewViewModel(SavedStateHandle(mapOf("key_from" to "push_to_my_test")))
        assertTrue(mine.isPushToMyTest)
        assertFalse(mine.isFromPicrate)
        assertEquals("", PostPreviewViewModel(SavedStateHandle()).from)
    }
}
