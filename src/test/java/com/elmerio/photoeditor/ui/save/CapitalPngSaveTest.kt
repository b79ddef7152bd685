package com.elmerio.photoeditor.ui.save

import android.Manifest
import android.graphics.Color
import android.provider.MediaStore
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R

/** A PNG whose name is written in capitals is saved as PNG too, keeping what transparency it holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CapitalPngSaveTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPhotoNamedInCapitalsIsSavedAsPng() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // "my retouches" saves on showing (as in SavePagesTest), here on a photo named as cameras and PCs often write it.
        val editor = openEditor(photo("MINE.PNG", Color.rgb(200, 40, 90)), "ptu_achievement")
        tap(shownText(editor.window.decorView, app.getString(R.string.layout_save)))
        follow(editor, SaveInspirationActivity::class.java)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        val saved = shadowOf(app.contentResolver).updateStatements.last().uri
        app.contentResolver.query(saved, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0), it.getString(0).matches(Regex("PicPlus_\\d+\\.png")))
        }
    }
}
