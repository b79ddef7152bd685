package app.crashreport

import analytics.flurry.FlurryCacheManager
import app.network.waitUntil
import com.microsoft.appcenter.crashes.Crashes
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** A crash writes the breadcrumbs to a file, hands the crash on, and the next report attaches that file once. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    private val before = Thread.getDefaultUncaughtExceptionHandler()

    /** The buffer is the process's: earlier tests' screens left their breadcrumbs in it. */
    @Before
    fun emptyBuffer() {
        LogBuffer.instance.dumpMessages()
        // AppCenter and Flurry, started with the app, put their own crash handlers in on threads of their own: wait for
        // both, so that neither can set one read before the test's handlers in front of them.
        Crashes.isEnabled().get()
        waitUntil { FlurryCacheManager.flurryReady }
    }

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    @Test
    fun crashWritesTheBreadcrumbsWhichTheNextReportAttachesOnce() {
        var handedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        val log = File(Files.createTempDirectory("crash").toFile(), "logs/logRecorder.txt")
        val handler = CrashHandler()
        handler.filePath = log.path
        LogBuffer.instance.pushMsg("MainActivity onResume")
        LogBuffer.instance.pushMsg("EditFragment onViewCreated")

        val crash = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, handedOn)
        val lines = log.readLines()
        assertEquals(2, lines.size)
        assertTrue(lines[0].endsWith("::MainActivity onResume") && lines[1].endsWith("::EditFragment onViewCreated"))

        val attachments = CrashAttachments().apply { logPath = log.path }
        val first = attachments.getErrorAttachments(null).toList()
        assertEquals("logRecorder.txt", first.single().fileName)
        assertTrue(!log.exists())
        assertTrue(attachments.getErrorAttachments(null).toList().isEmpty())
    }

    @Test
    fun bufferKeepsTheLatest200Messages() {
        repeat(205) { LogBuffer.instance.pushMsg("step $it") }
        LogBuffer.instance.pushMsg(null)
        val lines = LogBuffer.instance.dumpMessages().lines().filter { it.isNotEmpty() }
        assertEquals(200, lines.size)
        assertTrue(lines.first().endsWith("::step 5") && lines.last().endsWith("::step 204"))
        assertEquals("", LogBuffer.instance.dumpMessages())
    }
}
