package com.elmerio.photoeditor.inspiration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityInspirationPictureBindingImpl
import app.network.waitUntil
import app.template.InspirationManager
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView
import com.elmerio.photoeditor.push.PushReceiver
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * The inspiration page from its notification: its pictures, liked or skipped; my inspiration posts: from the page to
 * the achievement grid with their likes, and one post's detail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AchievementJobsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun picture(color: Int) = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** The running app gets the inspiration notification's tap: home, then the inspiration page above it. */
    private fun openFromNotification(): InspirationPictureActivity {
        startApp()
        shadowOf(app).clearNextStartedActivities()
        PushReceiver().onReceive(app, Intent().putExtra("push_target", "inspiration"))
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            .single { it.component?.className == InspirationPictureActivity::class.java.name }
        val inspiration = Robolectric.buildActivity(InspirationPictureActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return inspiration
    }

    @Test
    fun theNotificationsPageShowsAPictureThatLikeAndSkipMoveOn() {
        val inspiration = openFromNotification()
        val binding = inspiration.dataBinding as ActivityInspirationPictureBindingImpl
        val model = inspiration.viewModel
        var shown = 0
        model.pictureInfo.observeForever { shown++ }
        // The manager's next picture, its before and after pictures fetched from the server.
        val picture = binding.pictureView.mBinding.inspirationPicture
        idleUntil { picture.drawable != null }
        screenshot(inspiration.window.decorView, "inspiration")
        assertEquals("0 ${app.getString(R.string.text_likes)}", binding.descriptionView.text.toString())
        // Where the page's parts stand on the screen: the slide puts each back once it is over.
        val parts = listOf(binding.root, binding.contentLayout, binding.bgPic, binding.contentLike, binding.contentSkip)
        fun places() = parts.map { IntArray(2).apply(it::getLocationOnScreen).toList() + it.height }
        val places = places()

        // Like counts the like, shows whose picture it was, and slides the next picture in.
        tap(binding.contentLike)
        idleUntil { !inspiration.animating }
        assertEquals(2, shown)
        assertEquals("1 ${app.getString(R.string.text_likes)}", binding.descriptionView.text.toString())
        assertTrue(binding.userNameView.isShown)
        assertEquals(places, places())
        assertEquals(model.pictureInfo.value!!.userName, binding.userNameView.text.toString())
        idleUntil { picture.drawable != null }

        // Skip moves on again without a like.
        tap(binding.contentSkip)
        idleUntil { !inspiration.animating }
        assertEquals(3, shown)
        assertEquals("1 ${app.getString(R.string.text_likes)}", binding.descriptionView.text.toString())
        assertEquals(places, places())
        screenshot(inspiration.window.decorView, "inspiration-skipped")
    }

    @Test
    fun aSavedEditShowsInMyRetouchesAndOpensItsDetail() {
        // An inspiration edit saved before, as its save page stores it.
        val saved = InspirationManager.saveNewPicture(picture(Color.GRAY), picture(Color.YELLOW))!!

        val inspiration = openFromNotification()

        tap(inspiration.dataBinding.tokenUserImage)
        val retouches = follow(inspiration, AchievementActivity::class.java)
        val grid = retouches.findViewById<RecyclerView>(R.id.photo_recycler_view)
        assertEquals(InspirationManager.selfPictures.size, grid.adapter!!.itemCount)
        assertTrue(InspirationManager.selfPictures.any { it.pictureId == saved.pictureId })
        // The grid shows the saved picture (the after one) in its cell.
        val cell = grid.getChildAt(0).findViewById<ImageView>(R.id.show_img)
        waitUntil { cell.drawable != null }
        assertEquals(Color.YELLOW, (cell.drawable as BitmapDrawable).bitmap.getPixel(5, 5))
        screenshot(grid, "achievements")

        tap(grid.getChildAt(0))
        val detail = follow(retouches, AchievementDetailActivity::class.java)
        val info = detail.intent.getParcelableExtra<InspirationPictureInfo>("PicInfo")!!
        assertEquals(InspirationManager.selfPictures[0].pictureId, info.pictureId)
        val pictureView = detail.findViewById<InspirationPictureView>(R.id.inspiration_picture)
        assertTrue(pictureView.isShown && pictureView.width > 0 && pictureView.height > 0)
        val likes = detail.findViewById<ViewGroup>(R.id.bg_achievement_likes).getChildAt(1) as TextView
        assertEquals("${info.likes} ${app.getString(R.string.text_likes)}", likes.text.toString())
        screenshot(pictureView, "achievement-detail")

        tap(detail.findViewById(R.id.iv_back))
        assertTrue(detail.isFinishing)
    }
}
