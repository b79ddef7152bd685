package com.elmerio.photoeditor.edit.ui.save

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.feedback.rate.RateFeedbackDialog
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** The editor's Save: the picture goes to the gallery, the rate dialog follows the saved picture, then it is shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditSaveFragmentTest {

    @Test
    fun savedPictureGoesToTheGalleryOpensTheRateDialogAndIsShared() {
        val editor = openEditor(Color.rgb(10, 200, 30), width = 40, height = 30)
        tap(shownText(editor.window.decorView, context().getString(R.string.layout_save)))
        val save = follow(editor, SavePhotoActivity::class.java)
        val host = save.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment as EditSaveFragment
        idleUntil { page.viewModel.hasSaved }

        // The gallery (the host's media store) holds the picture under a PicPlus name.
        val savedUri = page.viewModel.savedFileUri!!
        val resolver = save.contentResolver
        resolver.query(savedUri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).matches(Regex("PicPlus_\\d+\\.jpg")))
        }
        // A .jpg picture holds JPEG data: it starts with the JPEG start-of-image marker FF D8.
        resolver.openInputStream(savedUri)!!.use { assertEquals(listOf(0xFF, 0xD8), listOf(it.read(), it.read())) }
        val written = resolver.openInputStream(savedUri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(40, written.width)
        assertEquals(Color.rgb(10, 200, 30), written.getPixel(20, 15))

        // A save that ends well, with its picture to show, asks for a rating with that picture.
        idleUntil { page.childFragmentManager.findFragmentByTag("rate") != null }
        val rate = page.childFragmentManager.findFragmentByTag("rate") as RateFeedbackDialog
        assertTrue(rate.dialog!!.isShowing)
        shownText(rate.dialog!!.window!!.decorView, context().getString(R.string.layout_rate_like))
        rate.dialog!!.onBackPressed()

        tap(page.binding.iconShare)
        val chooser = shadowOf(save).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertEquals(savedUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
