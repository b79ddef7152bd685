package com.elmerio.photoeditor.edit.ui.save

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** The save page as the editor opens it: the picture goes to the gallery, then is shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditSaveFragmentTest {

    @Test
    fun savesThePictureToTheGalleryAndSharesIt() {
        val editor = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(editor.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(10, 200, 30)) }
        SavePhotoActivity.launch(editor, picture, "pic", "home edit")
        val started = shadowOf(editor).nextStartedActivity
        val save = Robolectric.buildActivity(SavePhotoActivity::class.java, started).setup().get()
        val host = save.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment as EditSaveFragment
        idleUntil { page.viewModel.hasSaved }

        // The gallery (the host's media store) holds the picture under a PicPlus name.
        val savedUri = page.viewModel.savedFileUri!!
        val resolver = editor.contentResolver
        resolver.query(savedUri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).matches(Regex("PicPlus_\\d+\\.jpg")))
        }
        val written = resolver.openInputStream(savedUri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(40, written.width)
        assertEquals(Color.rgb(10, 200, 30), written.getPixel(20, 15))

        page.onShareClick()
        val chooser = shadowOf(save).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertEquals(savedUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
