package com.elmerio.photoeditor.ui.save

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import androidx.activity.viewModels
import app.edit.viewmodel.EditSaveViewModel
import app.photopick.AppCache
import app.photopick.AppCache.PhotoChooseCaches
import app.template.InspirationManager
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.inspiration.AchievementActivity
import com.elmerio.photoeditor.inspiration.InspirationPictureActivity
import com.elmerio.photoeditor.push.PushReceiver
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R

/** The inspiration save page: from "my retouches" as a push opens it, the picture saved; as the post page, its Post and Back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavePagesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        // The manager outlives one test's Application; a fresh install has no inspiration pictures of its own.
        InspirationManager.selfPictures.clear()
    }

    @Test
    fun aSaveFromMyRetouchesKeepsItsPageAndSavesInItsImageType() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The push opens the home, the inspiration feed and, last, my retouches, empty on a fresh install.
        PushReceiver().onReceive(app, Intent(app, PushReceiver::class.java).putExtra("push_target", "inspiration_user"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AchievementActivity::class.java.name, opened.component!!.className)
        val retouches = Robolectric.buildActivity(AchievementActivity::class.java, opened).setup().get()
        tap(retouches.findViewById(R.id.no_retouches))
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(retouches).nextStartedActivity.component!!.className)
        assertEquals("ptu_achievement", AppCache.get(PhotoChooseCaches.fromKey))

        // The picker hands its photo to the editor as "home_photo" whatever its source (no page of the app opens the
        // editor as "ptu_achievement"), so the editor is opened here with this route's source; the user taps Save.
        val editor = openEditor(photo("mine.png", Color.rgb(200, 40, 90)), "ptu_achievement")
        tap(shownText(editor.window.decorView, app.getString(R.string.layout_save)))
        val page = follow(editor, SaveInspirationActivity::class.java)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.inspiration_picture_saved), ShadowToast.getTextOfLatestToast())

        // The page kept its origin (only "my_page" and "post_page" save on showing): the gallery holds the picture,
        // named for the image type the editor gave ("png": the photo is a PNG, which may hold transparency).
        val saved = shadowOf(app.contentResolver).updateStatements.last().uri
        app.contentResolver.query(saved, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0), it.getString(0).matches(Regex("PicPlus_\\d+\\.png")))
        }
        val written = app.contentResolver.openInputStream(saved)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.rgb(200, 40, 90), written.getPixel(20, 15))
        assertEquals("my_page", page.viewModels<EditSaveViewModel>().value.pageType)
    }

    @Test
    fun postOnThePostPageStoresThePictureAndShowsItAndBackClosesThePage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // No page of the app opens the editor as "ptu_post" (README: routes the first commit doesn't hold), so the
        // editor is opened here with that source; the user taps Save, and the save page opens as "post_page".
        val editor = openEditor(photo("post.png", Color.rgb(30, 160, 70)), "ptu_post")
        tap(shownText(editor.window.decorView, app.getString(R.string.layout_save)))
        val page = follow(editor, SaveInspirationActivity::class.java)
        assertEquals("post_page", page.viewModels<EditSaveViewModel>().value.pageType)

        // Post adds the pair to the user's inspiration pictures and opens the inspiration page on it.
        tap(shownText(page.window.decorView, app.getString(R.string.save_page_feature_post)))
        val mine = InspirationManager.selfPictures.single()
        val after = BitmapFactory.decodeFile(mine.afterPictureUri).getPixel(20, 15)
        assertTrue(Color.red(after) in 25..35 && Color.green(after) in 155..165 && Color.blue(after) in 65..75)
        val shown = follow(page, InspirationPictureActivity::class.java)
        assertEquals("pic_save_page", shown.intent.getStringExtra("inspiration_from"))
        assertEquals(mine.pictureId, shown.viewModel.pictureInfo.value!!.pictureId)

        // Back closes the page.
        tap(shownText(page.window.decorView, app.getString(R.string.layout_go_back)))
        assertTrue(page.isFinishing)
    }
}
