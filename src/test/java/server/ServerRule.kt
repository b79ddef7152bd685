package server

import org.junit.rules.ExternalResource

/** Starts the replacement server before a test class and stops it after (`@get:ClassRule` in its companion). */
class ServerRule : ExternalResource() {
    private lateinit var server: PhotoServer

    override fun before() {
        server = PhotoServer.start()
    }

    override fun after() {
        server.stop()
    }
}
