package app.ui

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.os.Parcel
import android.view.KeyEvent
import app.bitmap.AppPrefs
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.unlock.DownloadListener
import app.editor.menu.MenuType
import app.ui.luckyseven.LuckySevenDialog
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.paint.PaintEditorFragment
import com.elmerio.photoeditor.edit.shown
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import java.io.File
import java.time.Duration

/** The loading dialog of the editor's Remove tool and the lucky-seven dialog (the guide dialog is shown by the picker: PhotoPickTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class DialogsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    private class Pack : Downloadable {
        override val downloadItemFilePath = ""
        override val downloadName = "pack"
        override val downloadUrl = ""
        override val downloadType = "effect"
        override val isDownloaded: Boolean? = false
        override fun processAfterDownload(downloadFile: File?) = true
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @Test
    fun removingABrushedObjectShowsTheLoadingDialogUntilItEnds() {
        val editor = openEditor(Color.GRAY)
        val remove = openTool(editor, MenuType.MENU_REMOVE) as PaintEditorFragment
        val shown = mutableListOf<LoadingDialog>()
        remove.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is LoadingDialog) shown += f.also { assertTrue(it.isShowing && !it.isCancelable) }
            }
        }, false)
        // The user brushes over the picture, then taps Remove: the loading dialog shows while the object is removed.
        val doodle = remove.requireView().findViewById<View>(R.id.doodle_view)
        val points = listOf(MotionEvent.ACTION_DOWN to 0) + (1..5).map { MotionEvent.ACTION_MOVE to it } + listOf(MotionEvent.ACTION_UP to 5)
        for ((action, step) in points) {
            val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f + step * 20, 100f + step * 10, 0)
            doodle.dispatchTouchEvent(event)
            event.recycle()
        }
        assertEquals(1, remove.pathHistory.undoStack.size)
        // The tool drops a tap within half a second (of the clock) of the last one: the user takes a moment.
        Thread.sleep(600)
        tap(shownText(remove.requireView(), app.getString(R.string.editor_text_remove)))
        idleUntil { shown.isNotEmpty() && remove.childFragmentManager.findFragmentByTag("LoadingDialog") == null }
        assertEquals(1, shown.size)
        // The removal is the tool's first applied step.
        assertEquals(1, remove.viewModel.getAppliedCutouts().size)
    }

    @Test
    fun luckySevenGivesTheEffectThenAsksForARating() {
        // The editor, opened on the user's photo tapped in the picker, offers a locked effect as UnlockState does when
        // the lucky-seven texts are served.
        val editor = openEditor(Color.rgb(90, 200, 60))
        val pack = Pack()
        var completed: Downloadable? = null
        val dialog = LuckySevenDialog.newInstance(shown(home(editor)), pack)
        dialog.listener = object : DownloadListener {
            override fun canDownload(downloadable: Downloadable) = false
            override fun onDownloadCompleted(downloadable: Downloadable) { completed = downloadable }
        }
        dialog.show(editor.supportFragmentManager, "luckyDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog.dialog!!
        screenshot(window.window!!.decorView, "lucky-seven")
        // The back key never closes it: only its buttons do.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(window.isShowing)

        tap(shownText(window.window!!.decorView, app.getString(R.string.layout_lucky_seven_claim)))
        assertTrue(dialog.secondPageShown)
        assertSame(pack, completed)
        assertTrue(AppPrefs.getBoolean("pref_key_lucky_seven_second_page_has_show", false))

        tap(shownText(window.window!!.decorView, app.getString(R.string.layout_not_now)))
        assertFalse(dialog.isAdded)
    }
}
