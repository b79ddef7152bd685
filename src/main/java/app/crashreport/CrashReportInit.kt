package app.crashreport

import android.app.Application
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import java.io.File

class CrashReportInit(private val application: Application,
                      private val appSecret: String
) {
    fun run() {
        // The breadcrumbs dumped by CrashHandler at a crash go out with the next crash report.
        val logPath = File(application.filesDir, "logRecorder.txt").path
        Crashes.setListener(CrashAttachments().apply { this.logPath = logPath })
        AppCenter.start(application, appSecret, Analytics::class.java, Crashes::class.java)
        // Installed after AppCenter, so it writes the log and then hands the crash on to it.
        CrashHandler().filePath = logPath
        // Crashes is read only after the call above has been given both the Analytics and Crashes
        // classes.
        val breakpadFilePathFuture = Crashes.getMinidumpDirectory()
        val resultCall = BreakpadInitializer

        // BreakpadInitializer is handed over as the String callback, and its accept() receives
        // the path.
        breakpadFilePathFuture.thenAccept(resultCall)
    }
}
