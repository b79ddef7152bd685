package com.elmerio.photoeditor.edit.ui.inspiration.portrait

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.bitmap.BitmapCache
import app.network.waitUntil
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.io.File

/** Portrait for a template: the picked photo is scanned, the person becomes the mask, and the cut-out goes back to the template. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspirationPortraitActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun pickedPhotoIsCutOutAndReturnedToTheTemplate() {
        val photo = File(context().cacheDir, "person.png")
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 40 until 80) for (y in 30 until 150) setPixel(x, y, Color.BLUE)
        }.compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        val intent = Intent(context(), InspirationPortraitActivity::class.java)
            .putExtra("extra_is_for_get_pic_uri", Uri.fromFile(photo)).putExtra("key_is_from_photo_pick", true)
        val activity = Robolectric.buildActivity(InspirationPortraitActivity::class.java, intent).setup().get()
        val portrait = activity.navHostFragment.childFragmentManager.fragments.single() as InspirationPortraitFragment

        waitUntil { portrait.binding.doodleView.maskBitmap != null }
        val mask = portrait.binding.doodleView.maskBitmap!!
        assertTrue(Color.alpha(mask.getPixel(mask.width / 2, mask.height / 2)) > 200)
        assertEquals(0, Color.alpha(mask.getPixel(2, 2)))

        tap(shownText(portrait.requireView(), activity.getString(R.string.layout_apply)))
        assertEquals(104, shadowOf(activity).resultCode)
        val cutout = BitmapCache.getBitmap(shadowOf(activity).resultIntent.getStringExtra("key_file_get_pic_path")!!)!!
        assertEquals(0, Color.alpha(cutout.getPixel(2, 2)))
    }
}
