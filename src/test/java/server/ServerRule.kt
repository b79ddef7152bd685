package server

import com.elmerio.photoeditor.PhotoApplication.Companion.SERVER_URL_SETTING
import org.junit.rules.ExternalResource
import java.net.ServerSocket

/** Points the app and its server at a free port of this machine, once a test run, so that runs beside each other don't share one. */
fun useFreePort() {
    if (System.getProperty(SERVER_URL_SETTING) == null) {
        System.setProperty(SERVER_URL_SETTING, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
    }
}

/**
 * Starts the replacement server before a test class and stops it after (`@get:ClassRule` in its companion); a test
 * may read what it received, or stop it and start it again, through [server].
 */
class ServerRule : ExternalResource() {
    lateinit var server: PhotoServer

    override fun before() {
        useFreePort()
        server = PhotoServer.start()
    }

    override fun after() {
        server.stop()
    }
}
