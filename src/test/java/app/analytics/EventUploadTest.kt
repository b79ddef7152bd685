package app.analytics

import server.useFreePort
import app.network.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.PhotoServer

/** Events logged by the app go to its `event` table and reach the server in batches, deleted on 200. */
@RunWith(RobolectricTestRunner::class)
class EventUploadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun freePort() = useFreePort()
    }

    @Test
    fun eventsStayWhileTheServerIsDownThenGoInBatchesOfFiftyAndAreDeleted() {
        // The app has started (its logger is enabled); its server is not up yet, so every upload fails.
        val waiting = EventStore.queryEvents(-1).size
        repeat(50) { AnalyticsLogger.logEvent("offline_$it", mapOf("index" to it)) }
        waitUntil { EventStore.queryEvents(-1).size == waiting + 50 }
        Thread.sleep(1000)
        assertEquals(waiting + 50, EventStore.queryEvents(-1).size)

        val server = PhotoServer.start()
        try {
            AnalyticsLogger.logEvent("photo_saved", mapOf("from" to "edit"))
            waitUntil { EventStore.queryEvents(-1).isEmpty() }
            val batches = server.eventBatches.toList()
            assertTrue(batches.all { it.getAsJsonArray("events").size() <= 50 })
            assertTrue(batches.any { it.getAsJsonArray("events").size() == 50 })
            assertTrue(batches.all { it.get("user_id").asString.isNotEmpty() })
            val events = batches.flatMap { it.getAsJsonArray("events") }.map { it.asJsonObject }
            val names = events.map { it.get("event_name").asString }
            assertTrue(names.containsAll((0 until 50).map { "offline_$it" }))
            assertEquals("edit", events.first { it.get("event_name").asString == "photo_saved" }.get("from").asString)
        } finally {
            server.stop()
        }
    }
}
