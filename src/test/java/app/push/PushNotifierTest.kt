package app.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.push.PushReceiver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push notifications: the daily one is posted once a day from the config, and a tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotifierTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The daily notification's content is the config's: the bundled one here, as the server is not asked. */
    @Before
    fun noNotificationShownYet() {
        PushNotifier.prefs.edit().remove("push_time_pre_key").remove("push_showed_index").apply()
    }

    private fun posted() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun dailyNotificationShowsOnceADayAndOpensItsTarget() {
        PushNotifier.showDailyNotification(PushNotifier.Origin.FROM_LOCAL)
        shadowOf(Looper.getMainLooper()).idle()
        val notification = posted().single()
        assertEquals("New camera effects", shadowOf(notification).contentTitle)

        PushNotifier.showDailyNotification(PushNotifier.Origin.FROM_LOCAL)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, posted().size)

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PushReceiver::class.java.name, tap.component!!.className)
        PushReceiver().onReceive(context, tap)
        // nextStartedActivity hands back the latest first: the camera, opened above the home screen.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val camera = app.nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals("push", camera.getStringExtra("key_camera_from"))
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun tapWithoutTargetOpensTheApp() {
        PushReceiver().onReceive(context, android.content.Intent(context, PushReceiver::class.java))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
