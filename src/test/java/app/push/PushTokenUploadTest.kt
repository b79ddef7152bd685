package app.push

import app.network.waitUntil
import com.elmerio.photoeditor.CustomFirebaseMessagingService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.PhotoServer

/** A new push token goes to the server with the user's token and is marked uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTokenUploadTest.ShadowFirebaseInstanceId::class], instrumentedPackages = ["com.google.firebase.iid"])
class PushTokenUploadTest {

    /** Play services, which give the token, are a device service: here the test gives it. */
    @Implements(FirebaseInstanceId::class, isInAndroidSdk = false)
    class ShadowFirebaseInstanceId {
        @Implementation
        fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(object : InstanceIdResult {
            override fun getId() = "device"
            override fun getToken() = "fcm-token-1"
        })

        companion object {
            @Implementation
            @JvmStatic
            fun getInstance(): FirebaseInstanceId {
                // Made without its constructor (which needs a FirebaseApp), with this shadow attached as Robolectric does.
                val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
                val instance = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, FirebaseInstanceId::class.java)
                FirebaseInstanceId::class.java.getDeclaredField("__robo_data__").apply { isAccessible = true }.set(instance, ShadowFirebaseInstanceId())
                return instance as FirebaseInstanceId
            }
        }
    }

    private val uploaded get() = MMKV.defaultMMKV().decodeBool(ServerPushTokenUploader.MMKV_KEY_HAS_UPLOAD_TOKEN_WITH_PHOTO_TOKEN, false)

    @Test
    fun newTokenIsUploadedWithTheUsersTokenAndMarkedDone() {
        val server = PhotoServer.start()
        try {
            val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
            service.onNewToken("fcm-token-1")
            waitUntil { uploaded }
            val body = server.pushTokens.values.single()
            assertEquals("fcm-token-1", body.get("token").asString)
            assertEquals(service.packageName, body.get("bundle_id").asString)
            assertTrue(server.pushTokens.keys.single().isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
