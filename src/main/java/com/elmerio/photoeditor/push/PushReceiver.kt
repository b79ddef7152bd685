/*
 * Handles taps on push notifications by logging click analytics from the intent's extras and then
 * opening the app. MainActivity is started in every case, and in each branch it is started before
 * any feature activity, so that screen opens on top of the main screen. The
 * "push_name"/"push_from" and "push_custom_style" extras drive the analytics. The "push_target"
 * extra picks which extra screen, if any, follows. An unknown or absent target only opens the main
 * screen.
 */
package com.elmerio.photoeditor.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.push.PushNotifier
import app.analytics.AnalyticsLogger
import com.elmerio.photoeditor.MainActivity
import com.elmerio.photoeditor.camera.CameraActivity
import com.elmerio.photoeditor.community.inspiration.personal.PersonalCenterActivity
import com.elmerio.photoeditor.edit.ui.post.PostEditActivity
import com.elmerio.photoeditor.inspiration.AchievementActivity
import com.elmerio.photoeditor.inspiration.InspirationPictureActivity
import com.elmerio.photoeditor.tormefen.TormeFenActivity
import app.analytics.EventStore
import app.analytics.ParamsBuilder

class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val mainIntent = Intent(context, MainActivity::class.java)
        // A receiver's context is not an activity, so NEW_TASK is required to start one from here;
        // CLEAR_TOP drops whatever sits above an existing MainActivity in that task.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pushName = intent.getStringExtra("push_name")
        if (pushName != null) {
            // A missing source is logged as an empty string rather than left out.
            val pushFrom = intent.getStringExtra("push_from") ?: ""
            val params = ParamsBuilder()
            params.params["name"] = pushName
            params.params["from"] = pushFrom
            // The day value is the count of days since first launch, as reported by PushNotifier.
            params.put("day", PushNotifier.daysSinceFirstLaunch())
            // Events only reach the Sparkle store while it is enabled
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: push_click, parameters: $params")
                }
                AnalyticsLogger.logEvent("push_click", params)
            }
            // This call sends the same event as a plain string map and is not gated by the enabled
            // flag, so while that store is enabled the click is logged through both calls.
            AnalyticsLogger.logEvent(
                "push_click", mapOf(
                    "name" to pushName,
                    "from" to pushFrom
                )
            )
        }
        // A missing style extra defaults to 0, so only positive styles are reported.
        val pushStyle = intent.getIntExtra("push_custom_style", 0)
        if (pushStyle > 0) {
            val params = ParamsBuilder()
            params.put("style", pushStyle)
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: push_picture_click, parameters: $params")
                }
                AnalyticsLogger.logEvent("push_picture_click", params)
            }
            // The style is turned into a string because this call takes a map of strings.
            AnalyticsLogger.logEvent("push_picture_click", mapOf("style" to pushStyle.toString()))
        }

        val target: String? = intent.getStringExtra("push_target")
        if (target != null) {
            // All branches start the main screen; they differ in which activity, if any, they
            // stack on top and which click event they log.
            when (target) {
                "inspiration_user" -> {
                    context.startActivity(mainIntent)
                    val inspirationIntent = Intent(context, InspirationPictureActivity::class.java)
                    inspirationIntent.putExtra(
                        "inspiration_from",
                        "push"
                    )
                    inspirationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(inspirationIntent)
                    // The achievement screen is started after the inspiration screen, so it is the
                    // one the user sees first; backing out returns to inspiration, then to the
                    // main screen.
                    val achievementIntent = Intent(context, AchievementActivity::class.java)
                    achievementIntent.putExtra(
                        "achievement_from",
                        "push"
                    )
                    achievementIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(achievementIntent)
                    AnalyticsLogger.logEvent("ptu_push_click", mapOf("type" to "response"))
                }
                "inspiration" -> {
                    context.startActivity(mainIntent)
                    val inspirationIntent = Intent(context, InspirationPictureActivity::class.java)
                    inspirationIntent.putExtra(
                        "inspiration_from",
                        "push"
                    )
                    inspirationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(inspirationIntent)
                    // "feature" here versus "response" in the inspiration_user branch is what
                    // tells the two inspiration targets apart in analytics.
                    AnalyticsLogger.logEvent("ptu_push_click", mapOf("type" to "feature"))
                }
                "community" -> {
                    // Community is reached through the main screen itself, so the boolean extra
                    // rides on the main intent and no second activity is started.
                    mainIntent.putExtra("to_community_tab", true)
                    context.startActivity(mainIntent)
                }
                "bratanix" -> {
                    context.startActivity(mainIntent)
                    val livePushIntent = Intent(context, CameraActivity::class.java)
                    // The camera opens with the album-entry flag set and "push" recorded as its
                    // source.
                    livePushIntent.putExtra("key_album_entry", true)
                    livePushIntent.putExtra("key_camera_from", "push")
                    livePushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(livePushIntent)
                }
                "personal" -> {
                    context.startActivity(mainIntent)
                    // This local intent shadows the received one within this branch.
                    val intent = Intent(context, PersonalCenterActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                "tormefen" -> {
                    context.startActivity(mainIntent)
                    // The click event is logged before the playlist screen starts.
                    AnalyticsLogger.logEvent("TormeFen_Push_Click")
                    val playlistIntent = Intent(context, TormeFenActivity::class.java)
                    // The nested "push_extra" bundle, including "first_item", becomes
                    // TormeFenActivity's whole extras. If that bundle is missing, the activity gets
                    // no extras.
                    playlistIntent.replaceExtras(intent.getBundleExtra("push_extra"))
                    playlistIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(playlistIntent)
                }
                "test_photo" -> {
                    context.startActivity(mainIntent)
                    val testIntent = Intent(context, PostEditActivity::class.java)
                    // Both test branches open PostEditActivity; only key_from and the logged type
                    // differ, push_to_picrate with etu_push here versus push_to_my_test with
                    // re_push below.
                    testIntent.putExtra("key_from", "push_to_picrate")
                    testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(testIntent)
                    AnalyticsLogger.logEvent(
                        "etu_push_click",
                        mapOf(
                            "type" to "etu_push",
                            "date" to PushNotifier.daysSinceFirstLaunch().toString()
                        )
                    )
                }
                "test_photo_my_test" -> {
                    context.startActivity(mainIntent)
                    val testIntent = Intent(context, PostEditActivity::class.java)
                    testIntent.putExtra("key_from", "push_to_my_test")
                    testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(testIntent)
                    AnalyticsLogger.logEvent(
                        "etu_push_click",
                        mapOf(
                            "type" to "re_push",
                            "date" to PushNotifier.daysSinceFirstLaunch().toString()
                        )
                    )
                }
                "templateLocal" -> {
                    // templateLocal behaves exactly like the fallback branch.
                    context.startActivity(mainIntent)
                }
                else -> context.startActivity(mainIntent)
            }
        } else {
            context.startActivity(mainIntent)
        }
    }
}
