/*
 * Takes the next TormeFen item from the repository and posts a notification for it, but only while
 * the feature is enabled and the app may post notifications. A tap on that notification goes to
 * PushReceiver, whose "tormefen" branch opens TormeFenActivity with the item. The job always
 * returns success, even when it posts nothing.
 */
package com.elmerio.photoeditor.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.tormefen.TormeFenRepository
import app.push.PushNotifier
import app.analytics.AnalyticsLogger
import com.elmerio.photoeditor.tormefen.TormeFenItem

class TormeFenPushWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    override fun doWork(): Result {
        if (TormeFenRepository.instance.isEnabled() && NotificationManagerCompat.from(
                applicationContext
            ).areNotificationsEnabled()) {
            val first = TormeFenRepository.instance.nextItem()
            // An item equal to the empty sentinel means there is nothing to show, so neither the
            // notification nor the show event is produced.
            if (first != TormeFenItem.empty()) {
                val intent = Intent(applicationContext, PushReceiver::class.java).apply {
                    putExtra("push_target", "tormefen")
                    val extra = Bundle()
                    // The item is nested in "push_extra" so PushReceiver can pass that whole
                    // bundle on to TormeFenActivity.
                    extra.putParcelable("first_item", first)
                    putExtra("push_extra", extra)
                }
                // The item's text becomes the notification body, and the intent is handed over as
                // the tap target.
                PushNotifier.postNotification("Pick what you like!", first.text, intent)
                AnalyticsLogger.logEvent("TormeFen_Push_Show")
            }
        }
        return Result.success()
    }
}
