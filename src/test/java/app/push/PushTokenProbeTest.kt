package app.push

import app.network.awaitIo
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.suspendCoroutine

// PROBE (to be deleted): can a test get an FCM token once FirebaseApp is initialised from test code?
@RunWith(RobolectricTestRunner::class)
class PushTokenProbeTest {
    @Test
    fun probe() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder()
            .setApplicationId("1:1234567890:android:0123456789abcdef").setApiKey("A" + "b".repeat(38))
            .setProjectId("test-project").setGcmSenderId("1234567890").build())
        val token = try {
            awaitIo { suspendCoroutine<String?> { c -> FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TaskCompleteListener<String>(c)) } }
        } catch (e: Throwable) { "ERR " + e }
        println("PROBE token=$token")
    }
}
