package com.elmerio.photoeditor.ui.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.network.waitUntil
import app.photopick.PhotoModel
import app.photopick.list.PhotoGridItem
import app.ui.guide.dialog.GuideDialogFragment
import app.ui.photo.CameraItem
import com.elmerio.photoeditor.edit.EditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R

/**
 * The device's MediaStore for these tests: an SQLite table of 70 photos (50 in "Camera", 20 in
 * "Shots") answering the queries the picker makes, with paging and the bucket selection.
 */
class FakeMediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, date_modified INTEGER, mime_type TEXT, _data TEXT, title TEXT, _display_name TEXT, _size INTEGER, orientation INTEGER, width INTEGER, height INTEGER, description TEXT)")
        for (i in 1..70) {
            val camera = i <= 50
            db.execSQL("INSERT INTO images VALUES (?, ?, ?, ?, ?, 'image/jpeg', ?, ?, ?, 1000, 0, 100, 100, '')",
                arrayOf<Any>(i, if (camera) "cam" else "shots", if (camera) "Camera" else "Shots", i * 1000L, i * 1000L, "/sdcard/DCIM/$i.jpg", "p$i", "p$i.jpg"))
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // As on a device, the photos are read only with the storage permission.
        if (context!!.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Permission Denial: reading MediaStore requires READ_EXTERNAL_STORAGE")
        }
        val args = queryArgs ?: Bundle()
        val selection = args.getString("android:query-arg-sql-selection")?.let { "($it)" }
        val limit = if (args.containsKey("android:query-arg-limit"))
            " LIMIT ${args.getInt("android:query-arg-limit")} OFFSET ${args.getInt("android:query-arg-offset")}" else ""
        val sql = "SELECT ${projection!!.joinToString()} FROM images" + (selection?.let { " WHERE $it" } ?: "") +
                " ORDER BY " + args.getString("android:query-arg-sql-sort-order", "_id") + limit
        return db.rawQuery(sql, args.getStringArray("android:query-arg-sql-selection-args"))
    }

    /** The plain form, which the album query takes: the same query with its arguments in a bundle. */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        query(uri, projection, Bundle().apply {
            putString("android:query-arg-sql-selection", selection)
            putStringArray("android:query-arg-sql-selection-args", selectionArgs)
            sortOrder?.let { putString("android:query-arg-sql-sort-order", it) }
        }, null)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}

/** Picking photos: the grid with its camera tile, albums, paging, the storage permission and the route of each source. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaStore() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
    }

    private fun open(from: String, granted: Boolean = true): Pair<PhotoPickActivity, PhotoPickFragment> {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The app opens the picker from an activity (home, editor, camera).
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoPickActivity.launch(caller, from, "test $from")
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(PhotoPickActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
        return activity to fragment
    }

    @Test
    fun editSourceShowsCameraTileAndPagesAndOpensTheEditor() {
        val (activity, fragment) = open("edit")
        waitUntil { fragment.photoAdapter.itemCount == 61 }
        assertTrue(fragment.photoAdapter.getItem(0) is CameraItem)
        // Newest first: the first page holds photos 70 down to 11.
        val first = fragment.photoAdapter.getItem(1) as PhotoGridItem
        assertEquals(70, first.photo!!.imageId)
        waitUntil { fragment.albumAdapter.itemCount == 3 }

        // Scrolling to the end asks for the second page.
        fragment.binding.recyclerView.scrollToPosition(60)
        waitUntil { fragment.photoAdapter.itemCount == 71 }

        fragment.onItemClick(null, 1)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        assertEquals(first.photo!!.photoUri, edit.getParcelableExtra<Uri>("File_URI_Key"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addPhotoSourceReturnsThePickedUri() {
        val (activity, fragment) = open("add photo")
        waitUntil { fragment.photoAdapter.itemCount == 61 }
        fragment.onItemClick(null, 2)
        assertEquals(103, shadowOf(activity).resultCode)
        val picked = (fragment.photoAdapter.getItem(2) as PhotoGridItem).photo!!.photoUri
        assertEquals(picked, shadowOf(activity).resultIntent.getParcelableExtra<Uri>("key_file_get_pic_uri"))
    }

    @Test
    fun collageSourceSelectsAtMostNine() {
        val (_, fragment) = open("collage")
        waitUntil { fragment.photoAdapter.itemCount == 61 }
        for (position in 1..10) fragment.onItemClick(null, position)
        assertEquals(9, fragment.viewModel.selectedPhotos.value!!.size)
        assertEquals(app.getString(R.string.collage_toast_more_than_nine), ShadowToast.getTextOfLatestToast())
        // A second tap on a selected photo takes it out again.
        fragment.onItemClick(null, 1)
        assertEquals(8, fragment.viewModel.selectedPhotos.value!!.size)
    }

    @Test
    fun portraitTemplateSourceShowsTheGuideVideoOnce() {
        val (_, fragment) = open("key_template_portrait")
        val guide = fragment.childFragmentManager.findFragmentByTag("photo_guide") as GuideDialogFragment
        guide.onCloseClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.childFragmentManager.findFragmentByTag("photo_guide"))
        val (_, again) = open("key_template_portrait")
        assertNull(again.childFragmentManager.findFragmentByTag("photo_guide"))
    }

    @Test
    fun withoutStoragePermissionAsksAndShowsEmptyCells() {
        val (activity, fragment) = open("edit", granted = false)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        assertEquals(21, fragment.photoAdapter.itemCount)
        assertTrue((0 until 21).all { (fragment.photoAdapter.getItem(it) as PhotoGridItem).photo == null })
    }

    @Test
    fun albumsPutRecentWithTheTotalFirstAndPagesFilterByBucket() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val albums = PhotoModel.instance.loadAlbums()
        assertEquals(listOf("Recent", "Shots", "Camera"), albums.map { it.bucketName })
        assertEquals(70, albums[0].firstPhoto!!.count)
        assertEquals(20, PhotoModel.instance.loadPhotos("shots", 0, 60).size)
        assertEquals(10, PhotoModel.instance.loadPhotos(null, 60, 60).size)
    }
}
