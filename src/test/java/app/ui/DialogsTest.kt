package app.ui

import android.graphics.Bitmap
import android.os.Looper
import android.os.Parcel
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bitmap.AppPrefs
import app.dialog.unlock.DownloadListener
import app.ui.luckyseven.LuckySevenDialog
import com.elmerio.photoeditor.download.Downloadable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import java.io.File
import java.time.Duration

/** The loading and lucky-seven dialogs (the guide dialog is shown by the picker: PhotoPickTest). */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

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
    fun loadingDialogCountsUpAndClosesAtHundred() {
        val dialog = LoadingDialog.newInstance("Saving")
        dialog.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals("Saving", dialog.binding.titleText.text.toString())
        assertFalse(dialog.isCancelable)

        // The mock progress creeps up and holds at 99 % until the work ends.
        dialog.startMockProgress()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("99%", dialog.binding.subtitleText.text.toString())

        dialog.dismissByProgress()
        assertEquals("100%", dialog.binding.subtitleText.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun luckySevenConfirmMovesToTheSecondPageAndReportsThePack() {
        val pack = Pack()
        var completed: Downloadable? = null
        val dialog = LuckySevenDialog.newInstance(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), pack)
        dialog.listener = object : DownloadListener {
            override fun canDownload(downloadable: Downloadable) = true
            override fun onDownloadCompleted(downloadable: Downloadable) { completed = downloadable }
        }
        dialog.show(activity.supportFragmentManager, "lucky")
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog.dialog!!
        // The back key never closes it: only its buttons do.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(window.isShowing)

        window.findViewById<TextView>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.secondPageShown)
        assertSame(pack, completed)
        assertTrue(AppPrefs.getBoolean("pref_key_lucky_seven_second_page_has_show", false))

        window.findViewById<TextView>(R.id.btn_nope).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
