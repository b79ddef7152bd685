package com.elmerio.photoeditor.ui.collage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.bitmap.BitmapCache
import app.photopick.entry.PhotoEntry
import collage.crop.ui.CollageViewModel
import collage.layout.CollageSelectDataItem
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import app.network.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ServerRule
import java.io.File

/** The collage job: the picked photos fill the layout downloaded for their number, and the collage is saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun picked(count: Int) = MutableLiveData<ArrayList<CollageSelectDataItem>?>(ArrayList((0 until count).map {
        CollageSelectDataItem(it, PhotoEntry("b", 0L, 1, 0, it, "image/png", Uri.parse("content://photo/$it"),
            "t", "d", 0, 0, 100, 100, false))
    }))

    private fun photoUri(name: String, color: Int): Uri {
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, name)
        file.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun twoPickedPhotosBecomeASavedCollage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoPickActivity.launch(caller, "collage", "home collage")
        val activity = Robolectric.buildActivity(PhotoPickActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val navigation = activity.navHostFragment.childFragmentManager
        val picker = navigation.primaryNavigationFragment as PhotoPickFragment
        listOf(Color.RED, Color.BLUE).forEachIndexed { i, color ->
            picker.viewModel.addPhoto(CollageSelectDataItem(i, PhotoEntry("b", 0L, 1, 0, i, "image/png",
                photoUri("pick$i.png", color), "t", "d", 0, 0, 60, 60, false)))
        }
        picker.navigateToCollage()
        waitUntil { navigation.primaryNavigationFragment is CollageDealFragment }
        val deal = navigation.primaryNavigationFragment as CollageDealFragment
        val puzzle = deal.binding.puzzleView
        waitUntil { puzzle.width > 0 && puzzle.outputBitmap.getPixel(puzzle.width - 5, puzzle.height / 2) == Color.BLUE }

        deal.saveCollage()
        val save = shadowOf(activity).nextStartedActivity
        assertEquals(SavePhotoActivity::class.java.name, save.component!!.className)
        val saved = BitmapCache.getBitmap(save.getStringExtra("bitmap_key")!!)
        assertEquals(Color.RED, saved.getPixel(5, saved.height / 2))
        assertEquals(Color.BLUE, saved.getPixel(saved.width - 5, saved.height / 2))
    }

    @Test
    fun noLayoutForAPhotoCountWithoutGroup() {
        assertNull(CollageViewModel().getCollageList(picked(7)))
        assertNull(CollageViewModel().getCollageList(MutableLiveData<ArrayList<CollageSelectDataItem>?>(null)))
    }
}
