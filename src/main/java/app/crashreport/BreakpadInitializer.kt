/*
 * Passes the minidump directory path, received as an async callback, to native Breakpad setup.
 */
package app.crashreport

import com.elmerio.breakpad.BreakpadInit
import com.microsoft.appcenter.utils.async.AppCenterConsumer

object BreakpadInitializer : AppCenterConsumer<String> {
    override fun accept(filePath: String?) {
        BreakpadInit.initBreakpadNative(filePath)
    }
}
