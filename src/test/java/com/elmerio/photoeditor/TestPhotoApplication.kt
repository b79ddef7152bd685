package com.elmerio.photoeditor

import androidx.work.impl.WorkManagerImpl

/**
 * The app as the tests start it (robolectric.properties): Robolectric creates the Application anew for each test
 * in one process, while WorkManager keeps its instance in static fields and refuses a second initialize. Clearing
 * them lets each test's start set WorkManager up for its own Application.
 */
class TestPhotoApplication : PhotoApplication() {
    override fun onCreate() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        super.onCreate()
    }
}
