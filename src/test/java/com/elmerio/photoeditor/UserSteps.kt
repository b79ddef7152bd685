package com.elmerio.photoeditor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.community.mode.HomeAbFragment
import app.databinding.EditSheetBinding
import app.photopick.list.PhotoGridItem
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import java.io.File
import java.time.Duration

/** Steps of a user: the app started as the launcher starts it, taps at a view's place on the screen, a screenshot. */

/** Starts the launcher activity (`MainActivity`) on the launch intent, as Android does. */
fun startApp(): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Creates and resumes the activity that [from] started last, as Android does on its start. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
    check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Taps home's plus button, then, once the sheet has slid up, its card that the word [label] names. */
fun tapPlusCard(main: MainActivity, label: Int) {
    val plus = ((main.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment).binding as EditSheetBinding).backgroundLayout
    tap(plus)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    tap(shownText(plus, main.getString(label)))
}

/** The picker, as the plus sheet's Edit card of [main] opens it. */
fun openPicker(main: MainActivity = startApp()): PhotoPickActivity {
    tapPlusCard(main, R.string.layout_home_edit)
    return follow(main, PhotoPickActivity::class.java)
}

/** Hands the result that [child] finished with back to [parent], which started it for a result, as Android does. */
fun finishTo(child: Activity, parent: Activity) {
    check(child.isFinishing) { "${child.javaClass.simpleName} has not finished" }
    val started = shadowOf(parent).nextStartedActivityForResult ?: error("${parent.javaClass.simpleName} started nothing for a result")
    shadowOf(parent).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the newest of the device's photos in [picker]'s grid, once its picture has come. */
fun tapNewestPhoto(picker: PhotoPickActivity) {
    val photos = picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
    val cell = { photos.binding.recyclerView.layoutManager!!.findViewByPosition(photos.photoAdapter.currentItems.indexOfFirst { it is PhotoGridItem }) }
    idleUntil { cell()?.let { hasLabel(it) } == true }
    tap(cell()!!)
}

/** Whether a user can tell what [view] is: a word, a picture or a description, on it or inside it. */
fun hasLabel(view: View): Boolean = when {
    !view.contentDescription.isNullOrBlank() -> true
    view is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null }
    view is ImageView -> view.drawable != null
    view is ViewGroup -> (0 until view.childCount).any { view.getChildAt(it).let { child -> child.isShown && hasLabel(child) } }
    else -> false
}

/**
 * Taps [view] as a user does: it must be shown, with a size, inside its window and labelled; the touch goes to the
 * window at the middle of the view's visible part, so a view on top of it gets it instead.
 */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idle()
    check(view.isShown) { "$view is not shown" }
    val visible = Rect()
    check(view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(visible)) { "$view has no size or place on the screen" }
    check(hasLabel(view)) { "$view has no label" }
    val root = view.rootView
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, visible.exactCenterX(), visible.exactCenterY(), 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Draws [view]'s window into target/screens/[name].png (with `@GraphicsMode(NATIVE)`), for a look at the screen. */
fun screenshot(view: View, name: String): File {
    val root = view.rootView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    return File("target/screens", "$name.png").apply {
        parentFile!!.mkdirs()
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The view that a touch at ([x], [y]) of the screen reaches in [view]'s tree, as a ViewGroup hands it on: the topmost clickable one. */
fun touched(view: View, x: Int, y: Int): View? {
    val rect = Rect()
    if (!view.isShown || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
    for (child in byZ(view).asReversed()) touched(child, x, y)?.let { return it }
    return view.takeIf { it.isClickable || it.isLongClickable }
}

/** [view]'s children in the order a ViewGroup draws them and, backwards, hands a touch on: by their z. */
private fun byZ(view: View): List<View> =
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) }.sortedBy { it.z } } ?: emptyList()

/** [view]'s tree in drawing order. */
fun drawn(view: View): List<View> = listOf(view) + byZ(view).flatMap(::drawn)

/**
 * Fails on a control (a shown clickable view) of [root]'s window that has no size, that lies off the window outside a
 * list or sliding sheet, or that a touch at the middle of its visible part does not reach (another view covers it).
 * A control wholly under an opaque view drawn after it is not on the screen: the code shows it by taking the cover away.
 */
fun checkControls(root: View) {
    shadowOf(Looper.getMainLooper()).idle()
    val window = root.rootView
    // Whether [view] lies in a sliding sheet or in a list that scrolls it across the window's [across] (x) or down it.
    fun moves(view: View, across: Boolean): Boolean = (view.parent as? View).let { parent ->
        (if (across) parent?.canScrollHorizontally(1) == true || parent?.canScrollHorizontally(-1) == true else parent?.canScrollVertically(1) == true || parent?.canScrollVertically(-1) == true) ||
            (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior || parent?.let { moves(it, across) } == true
    }
    val order = drawn(window)
    fun check(view: View) {
        if (!view.isShown) return
        if (view.isClickable && view !== window) {
            val name = "${view.javaClass.simpleName} ${if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""} on ${root.context.javaClass.simpleName}"
            check(view.width > 0 && view.height > 0) { "$name is ${view.width}x${view.height} px" }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val visible = Rect()
            val across = at[0] >= 0 && at[0] + view.width <= window.width
            val down = at[1] >= 0 && at[1] + view.height <= window.height
            check((across || moves(view, true)) && (down || moves(view, false))) { "$name at ${at.toList()} ${view.width}x${view.height} px is off the ${window.width}x${window.height} window" }
            val own = drawn(view).toSet()
            val hidden = { cover: View -> Rect().let { cover !in own && cover.isShown && cover.isOpaque && cover.getGlobalVisibleRect(it) && it.contains(visible) } }
            if (view.getGlobalVisibleRect(visible) && order.drop(order.indexOf(view) + 1).none(hidden)) {
                val reached = touched(window, visible.centerX(), visible.centerY())
                check(generateSequence(reached) { it.parent as? View }.any { it === view }) { "a touch at the middle of $name reaches $reached" }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i))
    }
    check(window)
}
