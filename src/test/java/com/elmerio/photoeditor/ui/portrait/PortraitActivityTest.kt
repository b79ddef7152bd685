package com.elmerio.photoeditor.ui.portrait

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.network.waitUntil
import app.ui.portrait.CoverMode
import app.ui.portrait.PortraitCoverViewModel
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.junit.ClassRule
import server.ServerRule

/** Portrait cut-out for templates: pick a photo, the server finds the person, the cover shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun pickedPhotoIsScannedAndThePersonBecomesTheCover() {
        val activity = Robolectric.buildActivity(PortraitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The select page asks for a picture first.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhotoPickActivity::class.java.name, pick.intent.component!!.className)

        val photo = File(activity.cacheDir, "person.png")
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 40 until 80) for (y in 30 until 150) setPixel(x, y, Color.BLUE)
        }.compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("key_file_get_pic_uri", Uri.fromFile(photo)))

        val cover = ViewModelProvider(activity).get(PortraitCoverViewModel::class.java)
        waitUntil { cover.personCoverBitmap.value != null }
        val mask = cover.personCoverBitmap.value!!
        assertEquals(CoverMode.PERSON, cover.coverModeLiveData.value)
        assertTrue(Color.alpha(mask.getPixel(mask.width / 2, mask.height / 2)) > 200)
        assertEquals(0, Color.alpha(mask.getPixel(2, 2)))
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PortraitSelectFragment)
    }
}
