package com.elmerio.photoeditor

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.PhotoServer
import server.useFreePort
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import photoeditor.collage.maker.photo.editor.R

/**
 * The start command (`mvn -B test -Dtest=StartApp`): starts the replacement server, then the app as Android
 * starts it (the manifest's Application, then its launcher activity), and writes a screenshot of the window
 * to target/start-screenshot.png and the app's log to target/start-log.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private val out = File("target").absoluteFile
        private lateinit var server: PhotoServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            out.mkdirs()
            System.setProperty("robolectric.logging", File(out, "start-log.txt").path)
            useFreePort()
            server = PhotoServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val window = activity.window.decorView
        // Lets the template list's images arrive from the server (Glide), for at most about 5 s.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && templateImages(window).let { it.isEmpty() || it.any { image -> image.drawable !is BitmapDrawable } }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val screenshot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screenshot))
        FileOutputStream(File(out, "start-screenshot.png")).use {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Started ${activity.javaClass.name}; screenshot ${File(out, "start-screenshot.png")}, log ${File(out, "start-log.txt")}")
    }

    private fun templateImages(view: View): List<ImageView> = when {
        view.id == R.id.iv_template -> listOf(view as ImageView)
        view is ViewGroup -> (0 until view.childCount).flatMap { templateImages(view.getChildAt(it)) }
        else -> emptyList()
    }
}
