package app.crashreport

import android.app.Application
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

class CrashReportInit(private val application: Application,
                      private val appSecret: String
) {
    fun run() {
        i.h.a.b.e().a(application, appSecret, arrayOf(Analytics::class.java, Crashes::class.java))
        // Crashes is read only after the call above has been given both the Analytics and Crashes
        // classes.
        val breakpadFilePathFuture = (Crashes.getInstance().o() as i.h.a.n.i.c<String>)
        val resultCall = BreakpadInitializer

        // BreakpadInitializer is handed over as the String callback, and its a() receives the
        // path.
        breakpadFilePathFuture.a(resultCall)
    }
}
