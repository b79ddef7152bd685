package com.elmerio.photoeditor.ui.main

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.network.waitUntil
import app.photopick.PhotoModel
import app.photopick.list.PhotoGridItem
import app.ui.guide.dialog.GuideDialogFragment
import app.ui.photo.CameraItem
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.openPicker
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapPlusCard
import com.elmerio.photoeditor.edit.EditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.elmerio.photoeditor.devicePhotos
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** Picking photos: the grid with its camera tile, albums, paging, the storage permission and the route of each source. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPickTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** 70 photos on the device (50 in "Camera", 20 in "Shots"), and the picker as the home's plus sheet card [label] opens it. */
    private fun open(label: Int = R.string.layout_home_edit, granted: Boolean = true): Pair<PhotoPickActivity, PhotoPickFragment> {
        devicePhotos(*IntArray(70) { Color.GRAY }, bucket = { if (it < 50) "Camera" else "Shots" }, granted = granted)
        val main = startApp()
        tapPlusCard(main, label)
        val activity = follow(main, PhotoPickActivity::class.java)
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
        return activity to fragment
    }

    /** The grid's cell at [position]. */
    private fun cell(grid: RecyclerView, position: Int): View = grid.findViewHolderForAdapterPosition(position)!!.itemView

    /** The colour a user sees in the middle of [cell]'s photo. */
    private fun shownColor(cell: View): Int {
        val image = cell.findViewById<ImageView>(R.id.image)
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        image.draw(Canvas(bitmap))
        return bitmap.getPixel(image.width / 2, image.height / 2)
    }

    @Test
    fun editFromThePlusSheetShowsTheDevicePhotosAndOpensTheTappedOne() {
        devicePhotos(Color.RED, Color.GREEN, Color.BLUE)
        val picker = openPicker()
        val grid = (picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.recyclerView
        waitUntil { grid.childCount == 4 && (1..3).all { cell(grid, it).findViewById<ImageView>(R.id.image).drawable != null } }
        screenshot(grid, "picker-edit")
        // The camera tile first, then the photos, newest first.
        assertTrue(hasLabel(cell(grid, 0)))
        assertEquals(listOf(Color.BLUE, Color.GREEN, Color.RED), (1..3).map { shownColor(cell(grid, it)) })

        tap(cell(grid, 2))
        val edit = shadowOf(picker).nextStartedActivity
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), edit.getParcelableExtra<Uri>("File_URI_Key"))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun gridPagesAndTheTitleChoosesAnAlbum() {
        val (_, fragment) = open()
        waitUntil { fragment.photoAdapter.itemCount == 61 }
        assertTrue(fragment.photoAdapter.getItem(0) is CameraItem)
        // Newest first: the first page holds photos 70 down to 11.
        assertEquals(70, (fragment.photoAdapter.getItem(1) as PhotoGridItem).photo!!.imageId)
        waitUntil { fragment.albumAdapter.itemCount == 3 }

        // Scrolling to the end asks for the second page.
        fragment.binding.recyclerView.scrollToPosition(60)
        waitUntil { fragment.photoAdapter.itemCount == 71 }

        // The title opens the album list; an album shows its photos alone and closes the list.
        tap(fragment.binding.tvTitle)
        val albums = fragment.binding.footerInclude.root
        assertTrue(albums.isShown)
        screenshot(albums, "picker-albums")
        tap(shownText(albums, "Shots"))
        waitUntil { fragment.photoAdapter.itemCount == 21 }
        assertEquals("Shots", fragment.binding.tvTitle.text.toString())
        assertFalse(albums.isShown)
    }

    @Test
    fun collageSourceSelectsAtMostNine() {
        val (_, fragment) = open(R.string.layout_home_collage)
        val grid = fragment.binding.recyclerView
        waitUntil { (1..10).all { grid.findViewHolderForAdapterPosition(it)?.itemView?.let(::hasLabel) == true } }
        for (position in 1..10) tap(cell(grid, position))
        assertEquals(9, fragment.viewModel.selectedPhotos.value!!.size)
        assertEquals(app.getString(R.string.collage_toast_more_than_nine), ShadowToast.getTextOfLatestToast())
        // A second tap on a selected photo takes it out again.
        tap(cell(grid, 1))
        assertEquals(8, fragment.viewModel.selectedPhotos.value!!.size)
    }

    /** The picker as a portrait template opens it (from a page of the template part). */
    private fun launch(from: String): Pair<PhotoPickActivity, PhotoPickFragment> {
        devicePhotos(Color.GRAY)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoPickActivity.launch(caller, from, "test $from")
        val activity = follow(caller, PhotoPickActivity::class.java)
        return activity to activity.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
    }

    @Test
    fun portraitTemplateSourceShowsTheGuideVideoOnce() {
        val (_, fragment) = launch("key_template_portrait")
        val guide = fragment.childFragmentManager.findFragmentByTag("photo_guide") as GuideDialogFragment
        tap(shownText(guide.requireView(), app.getString(R.string.ok_uppercase)))
        assertNull(fragment.childFragmentManager.findFragmentByTag("photo_guide"))
        val (_, again) = launch("key_template_portrait")
        assertNull(again.childFragmentManager.findFragmentByTag("photo_guide"))
    }

    @Test
    fun withoutStoragePermissionAsksAndShowsEmptyCells() {
        val (activity, fragment) = open(granted = false)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        assertEquals(21, fragment.photoAdapter.itemCount)
        assertTrue((0 until 21).all { (fragment.photoAdapter.getItem(it) as PhotoGridItem).photo == null })
    }

    @Test
    fun albumsPutRecentWithTheTotalFirstAndPagesFilterByBucket() {
        devicePhotos(*IntArray(70) { Color.GRAY }, bucket = { if (it < 50) "Camera" else "Shots" })
        val albums = PhotoModel.instance.loadAlbums()
        assertEquals(listOf("Recent", "Shots", "Camera"), albums.map { it.bucketName })
        assertEquals(70, albums[0].firstPhoto!!.count)
        assertEquals(20, PhotoModel.instance.loadPhotos("shots", 0, 60).size)
        assertEquals(10, PhotoModel.instance.loadPhotos(null, 60, 60).size)
    }
}
