package com.elmerio.photoeditor.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.unlock.UnlockLoadingDialog
import app.edit.state.StickerDetailFragment
import app.editor.EditViewModel
import app.editor.adapter.EditorMenuItem
import app.editor.adapter.ItemAdapter
import app.editor.menu.MenuType
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment
import com.elmerio.photoeditor.edit.ui.sticker.StickerEditorFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.openPicker
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.tapNewestPhoto
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import photoeditor.collage.maker.photo.editor.R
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
 * Puts one photo on the device ([width] x [height], filled with [color], then [paint]ed), starts the app ([start]),
 * opens the picker from the home's plus sheet, taps the photo and follows to the editor it opens, loaded.
 */
fun openEditor(color: Int = Color.GRAY, width: Int = 40, height: Int = 30, start: () -> MainActivity = ::startApp,
               paint: (Bitmap) -> Unit = {}): EditActivity {
    val photo = devicePhotos(color, width = width, height = height).single()
    val painted = BitmapFactory.decodeFile(photo.file.path).copy(Bitmap.Config.ARGB_8888, true).also(paint)
    photo.file.outputStream().use { painted.compress(Bitmap.CompressFormat.PNG, 100, it) }
    forgetFileProviderRoots()
    val picker = openPicker(start())
    tapNewestPhoto(picker)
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

/** Opens the editor's sticker page and returns it with its grid's holder at [position] (group titles count), laid out. */
fun openSticker(activity: EditActivity, position: Int): Pair<StickerEditorFragment, RecyclerView.ViewHolder> {
    val page = openTool(activity, MenuType.MENU_STICKER) as StickerEditorFragment
    idleUntil { page.childFragmentManager.findFragmentByTag("detail") != null }
    val grid = (page.childFragmentManager.findFragmentByTag("detail") as StickerDetailFragment).binding.itemRecyclerView
    grid.scrollToPosition(position)
    idleUntil { grid.findViewHolderForAdapterPosition(position)?.itemView?.let(::hasLabel) == true }
    return page to grid.findViewHolderForAdapterPosition(position)!!
}

/** Puts a finger on [view] and holds it there past the long-press time; returns the lift. */
fun hold(view: View): () -> Unit {
    val place = IntArray(2).also { view.getLocationInWindow(it) }
    val x = place[0] + view.width / 2f
    val y = place[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return { view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)) }
}

/** The unlock loading dialogs that [activity] shows from now on, each as it starts shown. */
fun unlockDialogsShown(activity: EditActivity): List<UnlockLoadingDialog> {
    val shown = mutableListOf<UnlockLoadingDialog>()
    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (f is UnlockLoadingDialog && f.requireDialog().isShowing) shown += f
        }
    }, false)
    return shown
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

/**
 * Where the pixel ([x], [y]) of a [width] x [height] photo shows in [image], which fits the photo centred at the scale
 * that meets its width or height: as fractions of the image's size.
 */
fun fitted(image: View, width: Int, height: Int, x: Float, y: Float): PointF {
    val scale = minOf(image.width / width.toFloat(), image.height / height.toFloat())
    return PointF(0.5f + (x - width / 2f) * scale / image.width, 0.5f + (y - height / 2f) * scale / image.height)
}

/** The colour that this screenshot of [view]'s window shows at [at], a point of [view] as fractions of its size. */
fun Bitmap.colourIn(view: View, at: PointF): Int {
    val place = IntArray(2).also { view.getLocationInWindow(it) }
    return getPixel((place[0] + at.x * view.width).toInt(), (place[1] + at.y * view.height).toInt())
}

fun navHost(activity: EditActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun current(activity: EditActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

fun home(activity: EditActivity) = current(activity) as HomeEditorFragment

fun shown(fragment: HomeEditorFragment): Bitmap =
    (fragment.binding.showImg.drawable as BitmapDrawable).bitmap

/** The layout listeners on [activity]'s window (a private array of the framework's; none added yet leaves it null). */
fun windowLayoutListeners(activity: Activity): List<Any> =
    ReflectionHelpers.getField<Any?>(activity.window.decorView.viewTreeObserver, "mOnGlobalLayoutListeners")
        ?.let { ReflectionHelpers.getField<List<Any>>(it, "mData") } ?: emptyList()
