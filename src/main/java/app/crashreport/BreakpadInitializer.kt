package app.crashreport

import com.elmerio.breakpad.BreakpadInit

/**
 * Passes whatever path it receives, possibly null, straight to the native Breakpad setup.
 */
object BreakpadInitializer : i.h.a.n.i.a<String> {
    override fun a(filePath: String?) {
        BreakpadInit.initBreakpadNative(filePath)
    }
}
