package com.elmerio.photoeditor

import androidx.work.impl.WorkManagerImpl
import server.useFreePort

/**
 * The app as the tests start it (robolectric.properties): Robolectric creates the Application anew for each test
 * in one process, while WorkManager keeps its instance in static fields and refuses a second initialize. Clearing
 * them lets each test's start set WorkManager up for its own Application. The replacement server gets a free port
 * of this machine once per test run, so that runs beside each other don't share one.
 */
open class TestPhotoApplication : PhotoApplication() {
    override fun onCreate() {
        useFreePort()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        super.onCreate()
    }
}
