/*
 * Schedules, picks and posts local push notifications whose text comes from the remote config, and
 * logs each send and show to analytics. init stores the context, creates the notification channel
 * and, a second later, enqueues WorkManager jobs timed by nextTriggerDelay and
 * applyTimeZoneOffset. The show methods read config items, filter them with isAllowedTarget,
 * record in prefs what was shown and when, and then call postNotification. Every posted
 * notification carries a broadcast Intent for PushReceiver whose extras describe the item.
 * appContext must be set through init before any other method runs.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.push.OneTimePushWorker
import com.elmerio.photoeditor.push.TormeFenPushWorker
import com.elmerio.photoeditor.push.PushReceiver
import com.elmerio.photoeditor.push.PushWorker
import app.analytics.AnalyticsLogger
import app.analytics.EventStore
import app.analytics.ParamsBuilder
import app.community.mode.CommunityTestConfig
import app.info.AppSession
import app.optimizer.Optimizer
import app.tormefen.TormeFenRepository
import app.prefs.MmkvPreferences
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton that holds the shared context and preference store, so every worker and caller sees
 * the same push state.
 */
object PushNotifier {
    private const val NOTIFICATION_CHANNEL_ID = "com.elmerio.photoeditor.notification"
    /**
     * Created on first access; holds the rotation indexes, the last daily send time and the set of
     * one-time names already shown.
     */
    val prefs: MmkvPreferences by lazy { MmkvPreferences.create() }

    /**
     * Set only by init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Says what triggered a show call; it picks the prefix of the analytics result value and,
     * through toString, becomes the push_from extra.
     */
    enum class Origin {
        FROM_LOCAL,
        FROM_SERVER,
        FROM_OTHER,
    }

    /**
     * Counts calendar days, not 24-hour spans, from the first launch date to now. A first launch
     * later today gives 0. A first launch dated later in the current year gives a negative number.
     */
    fun daysSinceFirstLaunch(): Int {
        val firstLaunchDate = AppSession.getFirstLaunchDate()
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val nowYear = calendar.get(Calendar.YEAR)
        val nowDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        // The calendar is reused for the launch date, so the loop below steps its year forward
        // from the launch year until it reaches the current year.
        calendar.time = firstLaunchDate
        val launchDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        var daysSinceFirst = nowDayOfYear - launchDayOfYear
        // Compares day-of-year values and adds the length of each year passed since the first
        // launch. For example, a first launch on day 364 of a 365-day year and today on day 2 of
        // the next year give 2 - 364 + 365 = 3.
        while (calendar.get(Calendar.YEAR) < nowYear) {
            daysSinceFirst += calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            calendar.add(Calendar.YEAR, 1)
        }
        return daysSinceFirst
    }

    /**
     * Returns the milliseconds from now until about hour:00 today, moved by the random jitter. A
     * target that is already past, or one minute or less away, is pushed to the next day. For
     * example, at 18:00 with hour 17 the target falls between 16:30 and 17:30, so the delay is
     * negative and adding one day gives roughly 23 hours.
     */
    fun nextTriggerDelay(hour: Int): Long {
        val now = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The jitter is applied before the one-minute check, so the check judges the moved time,
        // not the exact hour.
        calendar.timeInMillis = applyTimeZoneOffset(calendar.timeInMillis)

        val delay = calendar.timeInMillis - now
        return if (delay <= TimeUnit.MINUTES.toMillis(1)) {
            delay + TimeUnit.DAYS.toMillis(1)
        } else {
            delay
        }
    }

    // Shifts the time randomly within half an hour before or after it.
    fun applyTimeZoneOffset(time: Long): Long {
        // nextLong(60 min) yields a value in [0, 60 min), so the result lies in [time − 30 min,
        // time + 30 min).
        return time - TimeUnit.MINUTES.toMillis(30) +
                Random.nextLong(TimeUnit.MINUTES.toMillis(60))
    }

    fun init(context: Context) {
        // Must run before anything else here, because every other method reads appContext.
        appContext = context

        // Scheduling runs one second later on the main looper, while the channel is created right
        // away.
        Handler(Looper.getMainLooper()).postDelayed({
            scheduleWorkers()
            scheduleTormeFenWork()
        }, 1000)

        createChannel(NOTIFICATION_CHANNEL_ID)
    }

    fun showDailyNotification(from: Origin) {
        // The config is read only after this returns, so the content arrays come from the loaded
        // config.
        ConfigLoader.waitForConfig()

        val contentArray =
            ConfigLoader.config.getObject("Notification")
                .getObject("LocalNotification")
                .getArray("Content")
        if (contentArray.size == 0) return

        // A stored value of -1 means nothing has been shown yet, so the first pass picks (1 + -1)
        // % size = 0.
        val showedIndex = prefs.getInt("push_showed_index", -1)
        var notifyIndex = 0
        var notification = JsonConfig.empty

        // Tries each item once, starting just after the last one shown and wrapping around. With
        // size 3 and showedIndex 1 the order is 2, 0, 1. If no item has an allowed target, the
        // method returns on the last pass without logging or posting.
        var i = 1
        while (i <= contentArray.size) {
            notifyIndex = (i + showedIndex) % contentArray.size
            val contentItem = contentArray.getJsonItem(notifyIndex)
            val target = contentItem.getString("Target")
            if (isAllowedTarget(target)) {
                notification = contentItem
                break
            }
            if (i == contentArray.size) return
            ++i
        }

        // The default of 0 lies at the epoch, so a first call never counts as the same day.
        val lastLaunchTime = prefs.getLong("push_time_pre_key", 0L)

        val newTime = Calendar.getInstance()
        newTime.timeInMillis = System.currentTimeMillis()

        val preTime = Calendar.getInstance()
        preTime.timeInMillis = lastLaunchTime

        // The comparison uses the device's default time zone, so the day boundary is local
        // midnight.
        val sameDay = newTime.get(Calendar.YEAR) == preTime.get(Calendar.YEAR)
                && newTime.get(Calendar.DAY_OF_YEAR) == preTime.get(Calendar.DAY_OF_YEAR)

        // At most one daily notification passes this point per calendar day. A repeat trigger on
        // the same day only logs push_send with a result ending in _0.
        if (sameDay) {
            // 1. upload Event
            val paramsBuilder = ParamsBuilder()
            paramsBuilder.putString("name", notification.getString("Name"))
            paramsBuilder.params["result"] =
                when (from) {
                    Origin.FROM_LOCAL -> "local_0"
                    Origin.FROM_SERVER -> "server_0"
                    Origin.FROM_OTHER -> "other_0"
                }
            paramsBuilder.putInt("day", daysSinceFirstLaunch())
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: push_send, parameters: $paramsBuilder")
                }
                AnalyticsLogger.logEvent("push_send", paramsBuilder)
            }
            return
        }

        // 1. upload Event
        val paramsBuilder = ParamsBuilder()
        // A result ending in _1 marks a send that passed the once-a-day check.
        paramsBuilder.putString("name", notification.getString("Name"))
        paramsBuilder.params["result"] =
            when (from) {
                Origin.FROM_LOCAL -> "local_1"
                Origin.FROM_SERVER -> "server_1"
                Origin.FROM_OTHER -> "other_1"
            }
        paramsBuilder.putInt("day", daysSinceFirstLaunch())
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: push_send, parameters: $paramsBuilder")
            }
            AnalyticsLogger.logEvent("push_send", paramsBuilder)
        }

        // 2. save preferences
        prefs.edit().putLong("push_time_pre_key", System.currentTimeMillis()).apply()

        // 3. check system notification enabled
        val compatManager = NotificationManagerCompat.from(appContext)
        if (!compatManager.areNotificationsEnabled()) {
            return
        }

        // 4. create notification
        val title = notification.getString("Title")
        val content = notification.getString("Text")
        val imagePath = notification.getString("Picture")

        // 5. post notification
        val intentBroadCast = Intent(appContext, PushReceiver::class.java).apply {
            putExtra("push_target", notification.getString("Target"))
            putExtra("push_extra", notification.getString("Extra"))
            putExtra("push_name", notification.getString("Name"))
            putExtra("push_from", from.toString())
        }

        // The truncated experiment value selects the picture mode. With 2 the image is downloaded.
        // With 1 the style extra is added without a download. With 0 or less, and also when
        // Picture is empty, neither happens.
        val picTest = Optimizer.getDouble("theme-7rydp7v25", "push_picture_test", 0.0).toInt()

        // 6. upload Event
        val showParams = ParamsBuilder()
        showParams.putString("name", notification.getString("Name"))
        showParams.putInt("day", daysSinceFirstLaunch())
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: push_show, parameters: $showParams")
            }
            AnalyticsLogger.logEvent("push_show", showParams)
        }

        // The index is saved before the coroutine posts, so a failed download does not repeat the
        // item on the next day.
        prefs.edit().putInt("push_showed_index", notifyIndex).apply()

        // Runs on the main dispatcher and switches to IO only for the download. Any exception, or
        // a null result from decodeStream, leaves bitmap null, and the notification is then posted
        // without a large icon.
        MainScope().launch {
            val bitmap = if (!TextUtils.isEmpty(imagePath) && picTest == 2) {
                withContext(Dispatchers.IO) {
                    try {
                        val url =
                            URL(PhotoApplication.serverUrl + "/" + imagePath)
                        val inputStream = url.openStream()
                        inputStream.use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        null
                    }
                }
            } else {
                null
            }

            if (!TextUtils.isEmpty(imagePath) && picTest > 0) {
                // Style 2 means the picture loaded and style 1 means it did not. With picTest 1
                // the style is always 1, because no download is tried.
                val style = if (bitmap != null) 2 else 1
                intentBroadCast.putExtra("push_custom_style", style)

                // 7. upload Event
                val pictureShowParams = ParamsBuilder()
                pictureShowParams.putInt("style", style)
                if (AnalyticsLogger.enabled) {
                    if (AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: push_picture_show, parameters: $pictureShowParams")
                    }
                    AnalyticsLogger.logEvent("push_picture_show", pictureShowParams)
                }
            }
            postNotification(title, content, intentBroadCast, bitmap)
        }
    }

    /**
     * Posts the one-time item whose Name matches notificationName, at most once per name for the
     * life of the stored preferences.
     */
    fun showOneTimeNotification(from: Origin, notificationName: String) {
        ConfigLoader.waitForConfig()

        val oneTimePushContent =
            ConfigLoader.config.getObject("Notification")
                .getObject("LocalNotification")
                .getArray("OneTimeContent")
        var notification: JsonConfig? = null
        // The loop does not stop at a match, so if names repeat, the last matching item wins.
        for (i in 0 until oneTimePushContent.size) {
            val contentItem = oneTimePushContent.getJsonItem(i)
            if (contentItem.getString("Name") == notificationName) {
                notification = contentItem
            }
        }
        // Returns when no item matched or its target is not allowed. After this, notification is
        // known to be non-null.
        notification?.also {
            val target = it.getString("Target")
            if (!isAllowedTarget(target)) {
                return
            }
        } ?: return

        // check the notification is already shown
        val names = prefs.getStringSet("push_notification_names", null)
        // A name that was already shown only logs push_send with a result ending in _0.
        if (names != null && names.contains(notificationName)) {
            // 1. upload Event
            val paramsBuilder = ParamsBuilder()
            paramsBuilder.putString("name", notification.getString("Name"))
            paramsBuilder.params["result"] =
                when (from) {
                    Origin.FROM_LOCAL -> "local_0"
                    Origin.FROM_SERVER -> "server_0"
                    Origin.FROM_OTHER -> "other_0"
                }
            paramsBuilder.putInt("day", daysSinceFirstLaunch())
            if (AnalyticsLogger.enabled) {
                if (AnalyticsLogger.debugMode) {
                    Log.d("SparkleAnalytics", "logEvent: push_send, parameters: $paramsBuilder")
                }
                AnalyticsLogger.logEvent("push_send", paramsBuilder)
            }
            return
        }

        // 1. upload Event
        val paramsBuilder = ParamsBuilder()
        paramsBuilder.putString("name", notification.getString("Name"))
        paramsBuilder.params["result"] =
            when (from) {
                Origin.FROM_LOCAL -> "local_1"
                Origin.FROM_SERVER -> "server_1"
                Origin.FROM_OTHER -> "other_1"
            }
        paramsBuilder.putInt("day", daysSinceFirstLaunch())
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: push_send, parameters: $paramsBuilder")
            }
            AnalyticsLogger.logEvent("push_send", paramsBuilder)
        }

        // 2. check system notification enabled
        val compatManager = NotificationManagerCompat.from(appContext)
        // Unlike the daily path, the name is recorded only after this check. A trigger that
        // arrives while notifications are disabled can therefore post the same item later.
        if (!compatManager.areNotificationsEnabled()) {
            return
        }

        // 3. save preferences
        val nameSet = prefs.getStringSet("push_notification_names", null) ?: LinkedHashSet()
        nameSet.add(notificationName)
        prefs.edit().putStringSet("push_notification_names", nameSet).apply()

        val intentBroadCast = Intent(appContext, PushReceiver::class.java).apply {
            putExtra("push_target", notification.getString("Target"))
            putExtra("push_extra", notification.getString("Extra"))
            putExtra("push_name", notification.getString("Name"))
            putExtra("push_from", from.toString())
        }

        // 4. post notification
        val title = notification.getString("Title")
        val content = notification.getString("Text")
        val imagePath = notification.getString("Picture")

        // Same picture-mode switch as the daily path: 2 downloads the image, and any value above 0
        // adds the style extra.
        val picTest = Optimizer.getDouble("theme-7rydp7v25", "push_picture_test", 0.0).toInt()

        // 5. upload Event
        val showParams = ParamsBuilder()
        showParams.putString("name", notification.getString("Name"))
        showParams.putInt("day", daysSinceFirstLaunch())
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: push_show, parameters: $showParams")
            }
            AnalyticsLogger.logEvent("push_show", showParams)
        }

        MainScope().launch {
            val bitmap = if (!TextUtils.isEmpty(imagePath) && picTest == 2) {
                withContext(Dispatchers.IO) {
                    try {
                        val url =
                            URL(PhotoApplication.serverUrl + "/" + imagePath)
                        val inputStream = url.openStream()
                        inputStream.use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        null
                    }
                }
            } else {
                null
            }

            if (!TextUtils.isEmpty(imagePath) && picTest > 0) {
                val style = if (bitmap != null) 2 else 1
                intentBroadCast.putExtra("push_custom_style", style)

                // 6. upload Event
                val pictureShowParams = ParamsBuilder()
                pictureShowParams.putInt("style", style)
                if (AnalyticsLogger.enabled) {
                    if (AnalyticsLogger.debugMode) {
                        Log.d("SparkleAnalytics", "logEvent: push_picture_show, parameters: $pictureShowParams")
                    }
                    AnalyticsLogger.logEvent("push_picture_show", pictureShowParams)
                }
            }
            postNotification(title, content, intentBroadCast, bitmap)
        }
    }

    /**
     * Does nothing below Android O, where channels do not exist. Because it returns early when the
     * channel ID already exists, changed name or description strings never reach a channel that
     * was created earlier.
     */
    fun createChannel(channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(appContext)
            if (notificationManager.getNotificationChannel(channelId) != null) {
                return
            }
            val name: CharSequence =
                appContext.getString(R.string.notification_channel_name)
            val description =
                appContext.getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun postNotification(
        title: String,
        content: String,
        intentBroadCast: Intent,
        bitmap: Bitmap? = null
    ) {
        val requestCode = 0
        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they all share one
        // PendingIntent. The newest Intent's extras replace those of any earlier pending
        // broadcast.
        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            requestCode,
            intentBroadCast,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // create channel
        val channelId = NOTIFICATION_CHANNEL_ID
        // Called again here so that posting still works when init's own call was skipped; an
        // existing channel makes it a quick return.
        createChannel(channelId)

        val builder = NotificationCompat.Builder(appContext, channelId).apply {
            setAutoCancel(true)
            setSmallIcon(R.drawable.ic_push_notification)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setContentIntent(pendingIntent)
            setColor(ContextCompat.getColor(appContext, R.color.colorNotification))
            setContentTitle(title)
            setContentText(content)

            if (bitmap != null) {
                setLargeIcon(bitmap)
            }
        }

        val notification = builder.build()
        val systemNotification = NotificationManagerCompat.from(appContext)
        // The fixed ID means each new notification replaces the one already shown instead of
        // stacking beside it.
        systemNotification.notify(8877, notification)
    }

    /**
     * Posts the next entry of EtuPushContent in rotation, with its own stored index separate from
     * the daily one.
     */
    fun showTestPush(from: Origin) {
        val intentBroadCast = Intent(appContext, PushReceiver::class.java).apply {
            putExtra("push_target", "test_photo")
            // Here push_extra is an empty Bundle, while the config-driven paths put a String under
            // the same key.
            putExtra("push_extra", Bundle())
        }
        ConfigLoader.waitForConfig()
        val content = ConfigLoader.config.getObject("Notification")
            .getObject("LocalNotification")
            .getArray("EtuPushContent")
        val prefs = this.prefs
        var index = prefs.getInt("push_showed_index_post_photo", 0)
        if (content.isEmpty()) {
            return
        }
        // Wraps back to 0 when the stored index is past the end, for example after the array
        // shrinks.
        if (index >= content.size) {
            index = 0
        }
        val item: JsonConfig = content.getJsonItem(index)
        val title: String = item.getString("title")
        val efull: String = item.getString("content")
        // An empty title posts nothing and leaves the index where it was, so the same item is
        // tried next time.
        if (title.isEmpty()) {
            return
        }
        postNotification(title, efull, intentBroadCast)
        val paramsBuilder = ParamsBuilder()
        paramsBuilder.params["type"] = "etu_push"
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: etu_push_send, parameters: $paramsBuilder")
            }
            AnalyticsLogger.logEvent("etu_push_send", paramsBuilder)
        }
        val showParams = ParamsBuilder()
        showParams.params["type"] = "etu_push"
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: etu_push_show, parameters: $showParams")
            }
            AnalyticsLogger.logEvent("etu_push_show", showParams)
        }
        // The pre-increment stores index + 1, so after item 2 the next call starts at 3, or wraps
        // to 0 if that is past the end.
        prefs.edit().putInt("push_showed_index_post_photo", ++index).apply()
    }

    /**
     * Posts a single fixed item from ServerNotification, with no rotation and nothing saved to
     * prefs.
     */
    fun showRePush(from: Origin, photoCountString: String?) {
        val intentBroadCast = Intent(appContext, PushReceiver::class.java).apply {
            putExtra("push_target", "test_photo_my_test")
            putExtra("push_extra", Bundle())
        }
        ConfigLoader.waitForConfig()
        val item = ConfigLoader.config
            .getObject("Notification")
            .getObject("ServerNotification")
            .getObject("EtuPushContent")
        val title = item.getString("title")
        val finalString =
            title.replace("#count#", photoCountString.toString(), false)
        val efull = item.getString("content")
        if (finalString.isEmpty()) {
            return
        }
        postNotification(finalString, efull, intentBroadCast)
        val paramsBuilder = ParamsBuilder()
        // It logs the same event names as showTestPush, and only the type value re_push tells the
        // two apart.
        paramsBuilder.params["type"] = "re_push"
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: etu_push_send, parameters: $paramsBuilder")
            }
            AnalyticsLogger.logEvent("etu_push_send", paramsBuilder)
        }
        val showParams = ParamsBuilder()
        showParams.params["type"] = "re_push"
        if (AnalyticsLogger.enabled) {
            if (AnalyticsLogger.debugMode) {
                Log.d("SparkleAnalytics", "logEvent: etu_push_show, parameters: $showParams")
            }
            AnalyticsLogger.logEvent("etu_push_show", showParams)
        }
    }

    /**
     * Only community and personal targets depend on the community test flag. Every other value,
     * including an empty one, is allowed.
     */
    fun isAllowedTarget(target: String): Boolean {
        return when (target) {
            "community", "personal" -> CommunityTestConfig.INSTANCE.isCommunityTestEnabled()
            else -> true
        }
    }

    fun scheduleTormeFenWork() {
        val workManager = WorkManager.getInstance(appContext)
        // Existing work is cancelled before the enabled check, so turning the repository off also
        // stops earlier runs, and repeated calls do not stack requests.
        workManager.cancelAllWorkByTag("tormefen_push_work")
        if (!TormeFenRepository.instance.isEnabled()) {
            return
        }
        // The first run lands near 17:00 with jitter, and later runs follow WorkManager's daily
        // period without any new jitter.
        val request = PeriodicWorkRequest.Builder(TormeFenPushWorker::class.java, 1, TimeUnit.DAYS)
            .addTag("tormefen_push_work")
            .setInitialDelay(nextTriggerDelay(17), TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(appContext).enqueue(request)
    }

    fun scheduleWorkers() {
        val workManager = WorkManager.getInstance(appContext)
        // Cancels both the daily request and every one-time request, since all of them share this
        // tag, before enqueuing them again from the current config.
        workManager.cancelAllWorkByTag("push_work")

        ConfigLoader.waitForConfig()
        val notificationContent = ConfigLoader.config
            .getObject("Notification")
            .getObject("LocalNotification")

        // SendTime here is an hour of the day, while one-time items use a full date-time string
        // under the same key.
        val hourOfDay = notificationContent.getInt("SendTime")
        val request = PeriodicWorkRequest.Builder(PushWorker::class.java, 1, TimeUnit.DAYS)
            .addTag("push_work")
            .setInitialDelay(nextTriggerDelay(hourOfDay), TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(appContext).enqueue(request)

        val contentArray = notificationContent.getArray("OneTimeContent")

        for (i in 0 until contentArray.size) {
            val contentItem = contentArray.getJsonItem(i)

            val target = contentItem.getString("Target")
            if (!isAllowedTarget(target)) {
                continue
            }

            val targetTimeString = contentItem.getString("SendTime")
            val targetTimeDate = try {
                // The time is parsed in the device's default time zone. Locale.US keeps the digits
                // and separators fixed. An unparseable value skips only that item.
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(targetTimeString)
            } catch (e: ParseException) {
                continue
            }
            val targetTime = targetTimeDate!!.time
            // The jitter is applied to the stored time as well. For a SendTime ten minutes ahead,
            // the delay falls between −20 and +40 minutes, and a negative delay drops that item.
            val delayTime = applyTimeZoneOffset(targetTime) - System.currentTimeMillis()
            if (delayTime < 0) continue

            val inputData =
                Data.Builder().putString("Name", contentItem.getString("Name")).build()
            val oneTimeRequest =
                OneTimeWorkRequest.Builder(OneTimePushWorker::class.java)
                    .setInputData(inputData)
                    .addTag("push_work")
                    .setInitialDelay(delayTime, TimeUnit.MILLISECONDS)
                    .build()
            WorkManager.getInstance(appContext).enqueue(oneTimeRequest)
        }
    }
}
