package com.elmerio.photoeditor.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.editor.EditViewModel
import app.editor.adapter.EditorMenuItem
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.io.File
import java.time.Duration

/** Test helpers: a photo in the app's files, and the editor opened on a device photo as the picker opens it. */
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

/** Opens the editor on the file at [path] as a page that starts it with a path does ([from]: the page's source key). */
fun openEditor(path: String, from: String): EditActivity {
    forgetFileProviderRoots()
    val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
    EditActivity.startWithPath(picker, path, from, "edit page")
    val intent = shadowOf(picker).nextStartedActivity
    val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
    idleUntil { activity.viewModel.saveStatus.value != EditViewModel.RUNNING }
    return activity
}

/**
 * Puts one photo on the device ([width] x [height], filled with [color], then [paint]ed), opens the picker as the home
 * sheet's Edit card does, taps the photo and follows to the editor it opens, loaded.
 */
fun openEditor(color: Int = Color.GRAY, width: Int = 40, height: Int = 30, paint: (Bitmap) -> Unit = {}): EditActivity {
    val photo = devicePhotos(color, width = width, height = height).single()
    val painted = BitmapFactory.decodeFile(photo.file.path).copy(Bitmap.Config.ARGB_8888, true).also(paint)
    photo.file.outputStream().use { painted.compress(Bitmap.CompressFormat.PNG, 100, it) }
    forgetFileProviderRoots()
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    PhotoPickActivity.launch(home, "edit", "home edit")
    val picker = follow(home, PhotoPickActivity::class.java)
    val grid = (picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.recyclerView
    // The grid's first cell is the camera; the photo follows once its thumbnail has loaded.
    idleUntil { grid.findViewHolderForAdapterPosition(1)?.itemView?.let(::hasLabel) == true }
    tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
    val editor = follow(picker, EditActivity::class.java)
    idleUntil { editor.viewModel.saveStatus.value != EditViewModel.RUNNING }
    return editor
}

/** Taps the editor menu's entry of [type] (scrolled into view) and returns the tool it opens. */
fun openTool(activity: EditActivity, type: MenuType): Fragment {
    val menu = home(activity).binding.menuRecyclerView
    val adapter = menu.adapter as ItemAdapter<*>
    val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as EditorMenuItem).editorMenu.type == type }
    menu.scrollToPosition(position)
    idleUntil { menu.findViewHolderForAdapterPosition(position) != null }
    tap(menu.findViewHolderForAdapterPosition(position)!!.itemView)
    idleUntil { current(activity) !is HomeEditorFragment }
    return current(activity)
}

/** The shown view inside [root] that a user knows by the word [label] (its text or description), as a user finds it. */
fun labelled(root: View, label: Int): View {
    val word = root.context.getString(label)
    fun find(view: View): View? = when {
        !view.isShown -> null
        view.contentDescription == word || (view as? TextView)?.text?.toString() == word -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return find(root) ?: error("no \"$word\" shown")
}

/** Drags a finger across [view] from one point to another, given as fractions of its size, as a user does. */
fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
    val place = IntArray(2).also { view.getLocationInWindow(it) }
    val x = { f: Float -> place[0] + view.width * f }
    val y = { f: Float -> place[1] + view.height * f }
    val start = SystemClock.uptimeMillis()
    val events = listOf(MotionEvent.ACTION_DOWN to 0f) + (1..10).map { MotionEvent.ACTION_MOVE to it / 10f } + listOf(MotionEvent.ACTION_UP to 1f)
    events.forEachIndexed { i, (action, f) ->
        val event = MotionEvent.obtain(start, start + i * 20L, action, x(fromX + (toX - fromX) * f), y(fromY + (toY - fromY) * f), 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

fun navHost(activity: EditActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun current(activity: EditActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

fun home(activity: EditActivity) = current(activity) as HomeEditorFragment

fun shown(fragment: HomeEditorFragment): Bitmap =
    (fragment.binding.showImg.drawable as BitmapDrawable).bitmap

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
