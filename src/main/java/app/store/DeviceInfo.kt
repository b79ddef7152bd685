/*
 * Supplies app and device facts from Android APIs and tracks connectivity. isEnabled seeds the
 * receiver with the current state and registers it for connectivity broadcasts, and the receiver
 * then notifies its listeners only when that state changes. Adding and removing listeners and
 * handling broadcasts all run on the serial executor, so the listener list and connected flag are
 * touched from that one queue.
 */
package app.store

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale
import java.util.TimeZone

class DeviceInfo : BaseModel() {
    val receiver = NetworkChangeReceiver()

    override fun isEnabled2(): Boolean {
        // True when the app is built debuggable.
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    override fun isEnabled(): Boolean {
        // Registration errors are swallowed, so this returns true even if no broadcasts will
        // arrive.
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            receiver.connected = isConnected()
            context.registerReceiver(receiver, intentFilter)
        } catch (_: Exception) {
        }
        return true
    }

    override fun isConnected(): Boolean {
        return helper.isConnected(context)
    }

    /**
     * Returns -1 when the package info cannot be read.
     */
    override fun getCode(): Int {
        val pi = helper.getPackageInfo(context) ?: return -1
        return pi.versionCode
    }

    override fun getName(): String {
        val pi = helper.getPackageInfo(context) ?: return ""
        return pi.versionName ?: ""
    }

    /**
     * The OS release string, with placeholder values such as "unknown" turned into "".
     */
    override fun getPath(): String {
        return helper.sanitize(Build.VERSION.RELEASE)
    }

    /**
     * Maps legacy language codes to current ones and resolves Chinese to a script: the locale's
     * own script wins; otherwise HK, MO and TW give "zh-Hant" and other regions give "zh-Hans".
     * For example, zh with country TW and no script gives "zh-Hant".
     */
    override fun getToken(): String {
        val locale = Locale.getDefault() ?: return ""
        val language = locale.language.lowercase(Locale.ROOT)
        
        return when (language) {
            "iw" -> "he"
            "in" -> "id"
            "ji" -> "yi"
            "zh" -> {
                val script = locale.script
                if (script.isNotEmpty()) {
                    "zh-$script"
                } else {
                    val country = locale.country.uppercase(Locale.ROOT)
                    if (traditionalChineseRegions.contains(country)) "zh-Hant" else "zh-Hans"
                }
            }
            else -> language
        }
    }

    /**
     * Raw zone offset in seconds, ignoring daylight saving; UTC+05:30 gives 19800000 / 1000 =
     * 19800.
     */
    override fun getRetryCount(): Int {
        val offset = TimeZone.getDefault().rawOffset
        return offset / 1000
    }

    override fun getLabel(): String {
        return Locale.getDefault().country
    }

    /**
     * SIM country first, then network country, else "".
     */
    override fun getUrl(): String {
        return helper.getCountryCode(context)
    }

    class Helper {
        fun getPackageInfo(context: Context): PackageInfo? {
            val pm = context.packageManager ?: return null
            return try {
                pm.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } catch (e: RuntimeException) {
                null
            }
        }

        /**
         * Null and any placeholder, compared ignoring case, become ""; other values pass through
         * unchanged.
         */
        fun sanitize(value: String?): String {
            if (value == null) return ""
            
            for (placeholder in placeholderValues) {
                if (placeholder.equals(value, ignoreCase = true)) {
                    return ""
                }
            }
            return value
        }

        @SuppressLint("MissingPermission")
        fun isConnected(context: Context): Boolean {
            return try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = cm.activeNetworkInfo
                info != null && info.isConnected
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
        }

        fun getCountryCode(context: Context): String {
            // From API 23 the typed getSystemService is used, and a null manager gives "".
            val tm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(TelephonyManager::class.java)
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            } ?: return ""
            
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.isNotEmpty()) {
                return simCountry
            }

            val networkCountry = tm.networkCountryIso
            if (networkCountry.isNotEmpty()) {
                return networkCountry
            }

            return ""
        }
    }

    class NetworkChangeReceiver : BroadcastReceiver() {
        var connected = false
        val listeners = ArrayList<Listener>()

        fun addListener(listener: Listener) {
            AppExecutors.instance.postToSerial(Runnable {
                listeners.add(listener)
            })
        }

        fun removeListener(listener: Listener) {
            AppExecutors.instance.postToSerial(Runnable {
                listeners.remove(listener)
            })
        }

        /**
         * Ignores other actions and broadcasts that repeat the last known state. Listeners are
         * iterated over a copy and must be ConnectivityObserver instances, and connected is
         * updated only after they are notified.
         */
        override fun onReceive(context: Context, intent: Intent) {
            AppExecutors.instance.postToSerial(Runnable {
                if (TextUtils.equals(intent.action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                    val isConnected = helper.isConnected(context)
                    if (isConnected == connected) {
                        return@Runnable
                    }
                    for (listener in ArrayList(listeners)) {
                        (listener as ConfigRequestController.ConnectivityObserver).onConnectivityChanged(isConnected)
                    }
                    connected = isConnected
                }
            })
        }
    }

    companion object {
        /**
         * One Helper shared by DeviceInfo and its receiver.
         */
        val helper = Helper()
        
        val traditionalChineseRegions = listOf("HK", "MO", "TW")
        
        val placeholderValues = listOf("null", "others", "unknown", "none")
    }
}
