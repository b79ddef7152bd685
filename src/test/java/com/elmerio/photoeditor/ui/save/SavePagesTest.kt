package com.elmerio.photoeditor.ui.save

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.bitmap.BitmapCache
import com.elmerio.photoeditor.edit.ui.save.EditSaveInspirationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R

/**
 * The inspiration save page: its launcher hands both bitmaps over by cache key and the page opens its save
 * screen (the photo save page is followed through to the gallery in EditSaveFragmentTest).
 */
@RunWith(RobolectricTestRunner::class)
class SavePagesTest {

    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun shown(activity: Activity) =
        ((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun saveInspirationPageShowsItsScreenAndKeepsBothBitmaps() {
        val before = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val after = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        SaveInspirationActivity.launch(caller, before, after, "post_page", "png")
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(8, BitmapCache.getBitmap(intent.getStringExtra("before_key")!!).width)
        assertEquals(8, BitmapCache.getBitmap(intent.getStringExtra("after_key")!!).width)
        assertEquals("post_page", intent.getStringExtra("from_key"))
        val page = Robolectric.buildActivity(SaveInspirationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(page) is EditSaveInspirationFragment)
    }
}
