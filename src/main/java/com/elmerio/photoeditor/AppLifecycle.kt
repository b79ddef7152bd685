/*
 * Watches a lifecycle for start and stop. On stop it saves the current time in AppPrefs and
 * reports a duration to Optimizer. On start it reads that time back to detect a new calendar day,
 * then starts an Optimizer session and records the start time.
 */
package com.elmerio.photoeditor

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.bitmap.AppPrefs
import app.dialog.unlock.DialogShareUtils
import app.optimizer.Optimizer

class AppLifecycle: LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        Log.d("AppLifecycle","updateEnterBackgroundTime: ")
        AppPrefs.putLong("app_enter_background_time", System.currentTimeMillis())
        Optimizer.reportDuration()
    }



    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        // With nothing saved yet, the default 0 is the epoch, which is not today, so the first
        // start counts as a new day.
        val lastEnterBackground = AppPrefs.getLong("app_enter_background_time", 0L)
        // A new day starts when the app was last backgrounded on an earlier day
        if (!DateUtils.isToday(lastEnterBackground)) {
            // Starting from -1 means the first new day stores 0; after that, a stored 2 becomes 3.
            var times = AppPrefs.getInt("lifecycle_days", -1)
            times++
            AppPrefs.putInt("lifecycle_days", times)
            Log.d("AppLifecycle","processNewDayConfigs: ")
            DialogShareUtils.putBoolean("pref_key_can_show_fb_ad", true)

        }
        Optimizer.helper.startSession()
        Optimizer.updatePrivacyConsent()
        Optimizer.startTime = System.currentTimeMillis()
    }
}
