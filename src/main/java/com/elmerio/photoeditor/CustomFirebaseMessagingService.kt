/*
 * Handles incoming Firebase push messages and token refreshes. Messages are routed to PushNotifier
 * by their "title" data field. A new token is given to AppsFlyer and then re-uploaded through the
 * injected ServerPushTokenUploader, after its upload flag is cleared.
 */
package com.elmerio.photoeditor

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.push.PushNotifier
import app.push.ServerPushTokenUploader
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CustomFirebaseMessagingService : FirebaseMessagingService() {
    @Inject lateinit var serverPushTokenUploader: ServerPushTokenUploader

    override fun onCreate() {
        //init Dependency Injection
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages with this key are dropped before any notification is shown.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }
        // Any other title, or no title at all, matches no branch, and nothing happens.
        when (remoteMessage.data["title"]) {
            "picplus" -> {
                val text = remoteMessage.data["name"]
                // Without a "name" field, a daily notification is shown in place of a one-time
                // notification carrying the text.
                if (text == null) {
                    PushNotifier.showDailyNotification(PushNotifier.Origin.FROM_SERVER)
                } else {
                    PushNotifier.showOneTimeNotification(PushNotifier.Origin.FROM_SERVER, text)
                }
            }
            "test_vote" -> {
                val text = remoteMessage.data["count"]
                // count is null when the field is absent, and it is passed on as is.
                PushNotifier.showRePush(PushNotifier.Origin.FROM_SERVER, text)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        MainScope().launch {
            // The flag is cleared in the same coroutine, just before uploadTokenIfNeeded is
            // called, so that call sees the reset value.
            serverPushTokenUploader.mmkv.putBoolean("has_upload_token_with_photo_token", false)
            serverPushTokenUploader.uploadTokenIfNeeded()
        }
    }

}
