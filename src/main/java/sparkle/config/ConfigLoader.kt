/*
 * Keeps one process-wide JsonConfig, read first from a cached encrypted file or a bundled asset
 * and later replaced by a copy fetched from a server. init starts a background looper thread whose
 * ConfigHandler runs every step in queue order: message 1 reads the config and 3 posts a signed
 * device report. The download callback then queues 2 to reread the file and 4 to broadcast the
 * change. Callers can block in waitForConfig until the first readConfig publishes a config and
 * wakes them through the shared lock, while receivers for foreground and locale events queue
 * further fetches and reloads.
 */
package sparkle.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import app.info.AppSession
import app.info.SparkleHelper
import java.io.File
import java.io.FileInputStream
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

object ConfigLoader {
    /**
     * Set once by init; a non-null handler marks the loader as started and is the target of every
     * queued step.
     */
    private var handler: ConfigHandler? = null
    /**
     * Created lazily by the first sendFingerprint call, and only once handler exists.
     */
    private var client: NetworkHolder? = null
    /**
     * Holds the shared empty instance until the first readConfig; waitForConfig compares by
     * identity, so assigning any other instance, even an empty one, counts as loaded.
     */
    @JvmField
    @Volatile
    var config = JsonConfig.empty
    private var remoteUrl: String = ""
    private var sigKey: String = ""
    private var hashKey: String = ""
    private var assetFileName: String = ""
    private var configFilePath: String = ""
    /**
     * When true, every foreground event asks for a fetch, and the request carries userLimit if it
     * is zero or more.
     */
    private var throttled = false
    private var userLimit = -1
    private var tag: String = ""
    /**
     * Monitor that waitForConfig waits on and readConfig notifies while publishing config.
     */
    private val lock: Any = Object()
    @JvmStatic
    fun getConfig(): JsonConfig = config

    /**
     * Returns at once when a config is already published; otherwise the check is repeated under
     * the lock, so a notifyAll from readConfig between the two checks cannot be missed.
     * sendFingerprint calls this on the data thread, which only returns because message 1 is
     * queued before 3.
     */
    @JvmStatic
    fun waitForConfig() {
        if (config === JsonConfig.empty) {
            synchronized(lock) {
                if (config === JsonConfig.empty) (lock as Object).wait()
            }
        }
    }

    /**
     * Single thread that runs every ConfigHandler message, so reads, fetches and broadcasts never
     * overlap.
     */
    private val dataHandlerThread = HandlerThread("t-load-config-data")
    /**
     * Time of the last applied download, set by message 2; it starts at zero, so the first
     * foreground event always passes the one-hour check.
     */
    private var lastFetchTime: Long = 0

    fun init(
        remoteUrl: String,
        assetFileName: String,
        sigKey: String,
        hashKey: String,
        throttled: Boolean,
        userLimit: Int,
        tag: String
    ) {
        // Repeated calls return here, so the thread, receivers and fields are set up once.
        if (handler != null) return
        dataHandlerThread.start()
        val dataLooper: Looper = dataHandlerThread.looper
        handler = ConfigHandler(dataLooper)
        val context: Context = AppSession.appContext
        ConfigLoader.remoteUrl = remoteUrl
        ConfigLoader.sigKey = sigKey
        ConfigLoader.hashKey = hashKey
        ConfigLoader.assetFileName = assetFileName
        val file = File(context.filesDir, "sparkle.data")
        configFilePath = file.absolutePath

        ConfigLoader.throttled = throttled
        ConfigLoader.userLimit = userLimit
        ConfigLoader.tag = tag
        val versionName = AppSession.getAppVersion()
        val oldVersionName =
            SparkleHelper.getPrefs(context).getString("CONFIG_VERSION_NAME", "")
        // When the stored app version differs, the cached download is deleted so the bundled asset
        // is read again; the new version is recorded only if there was no file or the delete
        // worked, so a failed delete is retried on the next start.
        if (oldVersionName != versionName) {
            if (file.exists()) {
                if (file.delete()) SparkleHelper.getPrefs(context).edit()
                    .putString("CONFIG_VERSION_NAME", AppSession.getAppVersion()).apply()
            } else {
                SparkleHelper.getPrefs(context).edit()
                    .putString("CONFIG_VERSION_NAME", AppSession.getAppVersion()).apply()
            }
        }
        // The read is queued before the fetch on the same queue, so config is published before
        // sendFingerprint waits on it.
        handler?.sendEmptyMessage(1)
        handler?.sendEmptyMessage(3)
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // With throttled off, a fetch is requested only if more than an hour (60 * 60 *
                // 1000 = 3,600,000 ms) has passed since lastFetchTime; the hasMessages check keeps
                // a second fetch from being queued behind a pending one.
                var requestRemote = throttled
                if (!requestRemote) {
                    val currentTime = System.currentTimeMillis()
                    requestRemote = currentTime - ConfigLoader.lastFetchTime > 60 * 60 * 1000
                }
                if (requestRemote) {
                    val handler = ConfigLoader.handler
                    if (handler != null && !handler.hasMessages(3)) {
                        handler.sendEmptyMessage(3)
                    }
                }
            }
        }, IntentFilter("APP_ENTER_FOREGROUND"), Context.RECEIVER_NOT_EXPORTED)
        // Key selection in JsonConfig depends on the locale, so a locale change rereads the config
        // unless a read is already queued.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val handler = ConfigLoader.handler
                if (handler != null && !handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1)
                }
            }
        }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    /**
     * Does nothing until init has created the handler. The request is only sent when a URL is set,
     * the HTTP client has no running call and no upload is marked as in progress.
     */
    fun sendFingerprint() {
        if (client == null) {
            val dataHandler = handler
            client = if (dataHandler != null) NetworkHolder(
                    AppSession.appContext,
                    configFilePath, dataHandler
                ) else null
        }
        val client = client
        if (client != null) {
            waitForConfig()
            val fingerprint = config.getString("fingerprint")
            // The reread (2) is queued before the broadcast (4), so receivers of the change see
            // the new config.
            val successCallback: (Call, Response) -> Unit = { _, _ ->
                client.dataHandler.sendEmptyMessage(2)
                client.dataHandler.sendEmptyMessage(4)
            }
            val failureCallback: (Call, Exception) -> Unit = { _, _ -> }
            if (remoteUrl.length > 0 && client.client.dispatcher.runningCallsCount() <= 0 && !client.uploading) {
                client.uploading = true
                val objs = JSONObject()
                objs.put("bd", AppSession.appContext.packageName)
                objs.put("vs", AppSession.getAppVersion())
                val locale = Locale.getDefault()
                objs.put("rg", locale.country)
                val tz: TimeZone = TimeZone.getDefault()
                val rawMin = tz.rawOffset
                // rawOffset is in milliseconds and excludes daylight saving, so UTC+2 gives
                // 7200000 / 1000 = 7200 seconds.
                objs.put("tz", rawMin / 1000)
                val androidId = Settings.Secure.getString(
                    AppSession.appContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // The device counts as an emulator when Build.PRODUCT is sdk or google_sdk, or
                // when no Android ID is available.
                val notSimusator = ("sdk" != Build.PRODUCT && "google_sdk" != Build.PRODUCT
                        && androidId != null)
                val tags = Build.TAGS
                // rt is true when Superuser.apk exists, or when a non-emulator build has test-keys
                // in its tags; otherwise it is true only for a non-emulator device with
                // /system/xbin/su.
                val rt = if ((!notSimusator || tags == null || !tags.contains("test-keys")) &&
                        !File("/system/app/Superuser.apk").exists()) {
                    notSimusator && File("/system/xbin/su").exists()
                } else {
                    true
                }
                objs.put("rt", rt)
                objs.put("vp", ConfigLoader.isVpn())
                objs.put("gp", ConfigLoader.isGooglePlay)
                objs.put("fp", fingerprint)
                objs.put("tag", tag)
                // ul is only sent when throttled and the limit is not negative, so the default of
                // -1 leaves it out.
                if (throttled && userLimit >= 0) {
                    objs.put("ul", userLimit)
                }
                val signedRequestValues: Map<String, String> =
                    ConfigSigner.sign(objs, sigKey, hashKey)
                val formBuilder: FormBody.Builder = FormBody.Builder()
                // Each pair returned by ConfigSigner.sign is posted as a separate form field.
                for ((key, value) in signedRequestValues) {
                    formBuilder.add(key, value)
                }
                val formBody: FormBody = formBuilder.build()
                val request: Request = Request.Builder()
                    .url(remoteUrl)
                    .post(formBody)
                    .build()
                val call = client.client.newCall(request)
                call.enqueue(
                    ConfigDownloader(
                        client,
                        failureCallback,
                        successCallback
                    )
                )
            }
        }
    }

    /**
     * True when the package manager finds com.android.vending; a missing package raises
     * NameNotFoundException and leaves it false.
     */
    private val isGooglePlay: Boolean
        private get() {
            var hasGp = false
            try {
                AppSession.appContext
                    .getPackageManager().getPackageInfo("com.android.vending", 0)
                hasGp = true
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return hasGp
        }

    /**
     * Counts the device as on a VPN when any interface that is up has tun, ppp or pptp anywhere in
     * its name, as in tun0; a SocketException while listing gives false.
     */
    private fun isVpn(): Boolean {
        try {
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.isUp) continue
                val name: String = intf.getName()
                Log.d("DEBUG", "IFACE NAME: $name")
                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
                    return true
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Decrypts the downloaded file when present, otherwise the bundled asset, then parses it,
     * publishes it and wakes any waiters.
     */
    fun readConfig() {
        val configFile = File(configFilePath)
        val resultJson: JSONObject = if (configFile.exists()) {
            try {
                FileInputStream(configFile).use { ConfigDecryptor.decryptConfig(it) }
            } catch (e: Throwable) {
                // a failed read counts as tampering when the file's checksum no longer matches the stored one
                val fileMd5 = FileInputStream(configFile).use { ConfigSigner.md5(it) }
                // The stored checksum defaults to the file's own, so when no CONFIG_FILE_MD5 is
                // saved the original error is rethrown instead.
                if (SparkleHelper.getPrefs(AppSession.appContext)
                        .getString("CONFIG_FILE_MD5", fileMd5)
                    != fileMd5
                ) throw RuntimeException("config file has been modified")
                throw e
            }
        } else {
            AppSession.appContext.getAssets().open(assetFileName)
                .use { res -> ConfigDecryptor.decryptConfig(res) }
        }
        val loadConfig: JsonConfig = ConfigParser.parseConfig(resultJson)
        // Assignment and notifyAll share the lock with waitForConfig's second check.
        synchronized(lock) {
            config = loadConfig
            (lock as Object).notifyAll()
        }
        // Walks the config that was just published, after waiters have been released.
        DataTreeWalker.walkMap(config)
    }

    /**
     * Runs on dataHandlerThread's looper; each message number is one step, handled one at a time
     * in queue order.
     */
    internal class ConfigHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // load the stored or bundled config
                1 -> ConfigLoader.readConfig()

                // a new config has been downloaded
                2 -> {
                    ConfigLoader.readConfig()
                    // Only set after the reread, so the foreground receiver measures its hour from
                    // the last applied download.
                    ConfigLoader.lastFetchTime = System.currentTimeMillis()
                }

                // ask the server for a new config
                3 -> {
                    ConfigLoader.sendFingerprint()
                }

                // tell the app that the config changed
                4 -> {
                    // setPackage limits the broadcast to this app's own receivers.
                    val intent: Intent = Intent("CONFIG_CHANGED")
                    intent.setPackage(AppSession.appContext.packageName)
                    AppSession.appContext.sendBroadcast(intent)
                }
            }
        }
    }
}
