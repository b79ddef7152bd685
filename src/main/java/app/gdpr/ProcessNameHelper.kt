/*
 * Finds the current process name, first from /proc/<pid>/cmdline and, if that yields nothing, from
 * the running app processes list. It caches the result for later calls. isMainProcess is a
 * separate cache that GdprManager fills by comparing this name with the package name.
 */
package app.gdpr

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object ProcessNameHelper {

    var isMainProcess: Boolean? = null

    private var cachedProcessName: String? = null

    /**
     * get current process name.
     *
     *
     * consider two methods, first read file "/proc/<pid>/cmdline", then
     * try invoke {@link ActivityManager#getRunningAppProcesses()} to match process id.
     *
     */
    fun getProcessName(context: Context): String? {
        // A null or empty cache triggers a new lookup, so a failed lookup is retried on the next
        // call.
        if (TextUtils.isEmpty(cachedProcessName)) {
            var processName: String? = null
            try {
                val cmdlineFile = File("/proc/" + Process.myPid() + "/cmdline")
                val bufferedReader = BufferedReader(FileReader(cmdlineFile))
                // Trimming removes characters up to and including space from both ends, which
                // strips cmdline's trailing NULs; a null line throws and lands in the catch.
                processName = bufferedReader.readLine().trim { it <= ' ' }
                bufferedReader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(processName)) {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfoList = activityManager.getRunningAppProcesses()
                if (processInfoList != null) {
                    val ourPid = Process.myPid()
                    for (processInfo in processInfoList) {
                        if (processInfo.pid == ourPid) {
                            processName = processInfo.processName
                            break
                        }
                    }
                }
            }
            cachedProcessName = processName
        }
        return cachedProcessName
    }

}
