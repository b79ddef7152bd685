package com.elmerio.photoeditor.inspiration

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.template.InspirationManager
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R

/** My inspiration posts: the achievement grid with their rates and likes, and one post's detail. */
@RunWith(RobolectricTestRunner::class)
class AchievementJobsTest {

    private fun picture(color: Int) = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun savedEditShowsInAchievementsAndOpensItsDetail() {
        val saved = InspirationManager.saveNewPicture(picture(Color.GRAY), picture(Color.YELLOW))!!
        val activity = Robolectric.buildActivity(AchievementActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.photo_recycler_view)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InspirationManager.selfPictures.size, grid.adapter!!.itemCount)
        assertTrue(InspirationManager.selfPictures.any { it.pictureId == saved.pictureId })

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(AchievementDetailActivity::class.java.name, detail.component!!.className)
        val info = detail.getParcelableExtra<InspirationPictureInfo>("PicInfo")
        assertNotNull(info)
        val opened = Robolectric.buildActivity(AchievementDetailActivity::class.java, detail).setup().get()
        assertTrue(opened.findViewById<InspirationPictureView>(R.id.inspiration_picture).isShown)
    }
}
