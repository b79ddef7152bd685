package com.elmerio.photoeditor.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.HomeEditorBaseBinding
import app.editor.EditViewModel
import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.io.File
import java.time.Duration

/** Test helpers: a photo in the app's files, and the editor opened on it as the picker opens it. */
fun context(): Context = ApplicationProvider.getApplicationContext()

fun photo(name: String, color: Int): String {
    val file = File(context().filesDir, name)
    val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.path
}

/** Runs the main looper, its clock moving on, until the condition holds (background work may be under way). */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** FileProvider keeps each authority's roots in a static map, while Robolectric gives every test a new files dir. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

fun openEditor(path: String, from: String = "home_photo"): EditActivity {
    forgetFileProviderRoots()
    val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
    EditActivity.startWithPath(picker, path, from, "edit page")
    val intent = shadowOf(picker).nextStartedActivity
    val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
    idleUntil { activity.viewModel.saveStatus.value != EditViewModel.RUNNING }
    return activity
}

fun navHost(activity: EditActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun current(activity: EditActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

fun home(activity: EditActivity) = current(activity) as HomeEditorFragment

fun shown(fragment: HomeEditorFragment): Bitmap =
    ((fragment.binding as HomeEditorBaseBinding).showImg.drawable as BitmapDrawable).bitmap

/**
 * Serves these remote-config entries (the replacement server's catalogue) in place of the loaded config, as a
 * fetched config does; the returned function puts the loaded one back. The catalogues read it once per process.
 */
fun useConfig(json: String): () -> Unit {
    ConfigLoader.waitForConfig()
    val loaded = ConfigLoader.config
    ConfigLoader.config = JsonConfig(listOf(JSONObject(json)))
    return { ConfigLoader.config = loaded }
}
