package com.elmerio.photoeditor.ui.collage

import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapCache
import app.community.mode.HomeAbFragment
import app.databinding.EditSheetBinding
import app.network.waitUntil
import app.photopick.entry.PhotoEntry
import collage.crop.ui.CollageViewModel
import collage.layout.CollageLayoutItem
import collage.layout.CollageSelectDataItem
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapPlusCard
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import com.elmerio.photoeditor.ui.save.SavePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import photoeditor.collage.maker.photo.editor.R
import server.PhotoServer
import server.ServerRule
import java.time.Duration

/**
 * The collage job: two device photos fill the layout downloaded for their number, and the collage is saved; back then
 * asks whether to discard it. One photo, with no server, fills every cell of the bundled four-cell layout.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class CollageTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app by lazy { RuntimeEnvironment.getApplication() }

    private fun picked(count: Int) = MutableLiveData<ArrayList<CollageSelectDataItem>?>(ArrayList((0 until count).map {
        CollageSelectDataItem(it, PhotoEntry("b", 0L, 1, 0, it, "image/png", Uri.parse("content://photo/$it"),
            "t", "d", 0, 0, 100, 100, false))
    }))

    private fun cell(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun isFourToThree(width: Int, height: Int) = Math.abs(width * 3 - height * 4) <= 4

    /** A user waits a moment between taps on a list (its items drop a tap within half a second of the last). */
    private fun pause() {
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
    }

    @Test
    fun twoDevicePhotosBecomeASavedCollage() {
        devicePhotos(Color.RED, Color.BLUE)
        val home = startApp()
        tap(((home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment).binding as EditSheetBinding).backgroundLayout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(shownText(home.window.decorView, app.getString(R.string.layout_home_collage)))

        // The grid: the camera tile, then the blue photo (the newest), then the red one.
        val picker = follow(home, PhotoPickActivity::class.java)
        val navigation = picker.navHostFragment.childFragmentManager
        val pick = navigation.primaryNavigationFragment as PhotoPickFragment
        val grid = pick.binding.recyclerView
        waitUntil { grid.childCount == 3 && (1..2).all { cell(grid, it).findViewById<ImageView>(R.id.image).drawable != null } }
        tap(cell(grid, 2))
        tap(cell(grid, 1))
        screenshot(grid, "collage-picker")
        tap(pick.binding.collageLayout.nextButton)

        waitUntil { navigation.primaryNavigationFragment is CollageDealFragment }
        val deal = navigation.primaryNavigationFragment as CollageDealFragment
        val puzzle = deal.binding.puzzleView
        // The layout for two photos is downloaded and applied: red on the left, blue on the right.
        waitUntil { puzzle.width > 0 && puzzle.outputBitmap.getPixel(puzzle.width - 5, puzzle.height / 2) == Color.BLUE }
        val layouts = deal.binding.recyclerView
        waitUntil { layouts.childCount > 0 && cell(layouts, 0).findViewById<ImageView>(R.id.image_preview).drawable != null }
        screenshot(puzzle, "collage")

        // A wider ratio, then the layout again from its list.
        tap(deal.binding.footer)
        tap(shownText(layouts, "4:3"))
        waitUntil { isFourToThree(puzzle.width, puzzle.height) }
        tap(deal.binding.subtitle)
        pause()
        waitUntil { layouts.childCount > 0 && deal.adapter.getItem(0) is CollageLayoutItem }
        tap(cell(layouts, 0))
        screenshot(puzzle, "collage-4-3")

        tap(deal.binding.title)
        val save = shadowOf(picker).nextStartedActivity
        assertEquals(SavePhotoActivity::class.java.name, save.component!!.className)
        val saved = BitmapCache.getBitmap(save.getStringExtra("bitmap_key")!!)
        assertTrue(isFourToThree(saved.width, saved.height))
        assertEquals(Color.RED, saved.getPixel(5, saved.height / 2))
        assertEquals(Color.BLUE, saved.getPixel(saved.width - 5, saved.height / 2))

        // Back asks first: Cancel keeps the collage, Discard goes back to the picker.
        tap(deal.binding.icon)
        val discard = deal.discardDialog!!
        tap(shownText(discard.window!!.decorView, app.getString(R.string.layout_cancel)))
        assertFalse(discard.isShowing)
        assertTrue(navigation.primaryNavigationFragment is CollageDealFragment)
        tap(deal.binding.icon)
        tap(shownText(discard.window!!.decorView, app.getString(R.string.layout_discard)))
        assertTrue(navigation.primaryNavigationFragment is PhotoPickFragment)
    }

    /** The app starts with the server already gone (its application made on first use), so it has its bundled config only. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun oneOwnPhotoFillsEveryCellOfTheBundledLayoutWithNoServer() {
        server.server.stop()
        try {
            devicePhotos(Color.GREEN)
            val home = startApp()
            tapPlusCard(home, R.string.layout_home_collage)
            val picker = follow(home, PhotoPickActivity::class.java)
            val navigation = picker.navHostFragment.childFragmentManager
            val pick = navigation.primaryNavigationFragment as PhotoPickFragment
            val grid = pick.binding.recyclerView
            waitUntil { grid.childCount == 2 && cell(grid, 1).findViewById<ImageView>(R.id.image).drawable != null }
            tap(cell(grid, 1))
            tap(pick.binding.collageLayout.nextButton)

            // The bundled config's group for one photo starts with the bundled four-cell grid: the photo fills each cell.
            waitUntil { navigation.primaryNavigationFragment is CollageDealFragment }
            val deal = navigation.primaryNavigationFragment as CollageDealFragment
            val puzzle = deal.binding.puzzleView
            waitUntil { puzzle.width > 0 && puzzle.outputBitmap.getPixel(puzzle.width / 4, puzzle.height / 4) == Color.GREEN }
            screenshot(puzzle, "collage-one-photo")

            tap(deal.binding.title)
            val saved = BitmapCache.getBitmap(shadowOf(picker).nextStartedActivity.getStringExtra("bitmap_key")!!)
            for (x in listOf(1, 3)) for (y in listOf(1, 3)) assertEquals(Color.GREEN, saved.getPixel(saved.width * x / 4, saved.height * y / 4))
        } finally {
            server.server = PhotoServer.start()
        }
    }

    @Test
    fun aPhotoThatCannotBeReadIsLeftOutAndTheNextFillsTheLayout() {
        val photos = devicePhotos(Color.RED, Color.BLUE)
        val home = startApp()
        tapPlusCard(home, R.string.layout_home_collage)
        val picker = follow(home, PhotoPickActivity::class.java)
        val navigation = picker.navHostFragment.childFragmentManager
        val pick = navigation.primaryNavigationFragment as PhotoPickFragment
        val grid = pick.binding.recyclerView
        waitUntil { grid.childCount == 3 && (1..2).all { cell(grid, it).findViewById<ImageView>(R.id.image).drawable != null } }
        // The red photo, picked first, is damaged on the device; the blue one takes its cell.
        photos[0].file.writeText("not a picture")
        tap(cell(grid, 2))
        tap(cell(grid, 1))
        tap(pick.binding.collageLayout.nextButton)

        waitUntil { navigation.primaryNavigationFragment is CollageDealFragment }
        val puzzle = (navigation.primaryNavigationFragment as CollageDealFragment).binding.puzzleView
        waitUntil { puzzle.width > 0 && puzzle.outputBitmap.getPixel(5, puzzle.height / 2) == Color.BLUE }
    }

    @Test
    fun noLayoutForAPhotoCountWithoutGroup() {
        assertNull(CollageViewModel().getCollageList(picked(10)))
        assertNull(CollageViewModel().getCollageList(MutableLiveData<ArrayList<CollageSelectDataItem>?>(null)))
    }
}
