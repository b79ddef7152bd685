/*
 * Watches device connectivity and tells registered listeners whether the active network is Wi-Fi,
 * mobile or neither. init stores the context and registers a network callback; each available or
 * lost event runs checkNetworkState, as does the broadcast receiver on a connectivity action.
 * checkNetworkState reads the active network's type and posts the matching NetworkState.
 * Registration and delivery share the object's lock, and delivery runs on whichever thread raised
 * the change.
 */
package app.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import java.util.HashMap

object NetworkManager {
    /**
     * Each listener maps to itself, so the map acts as a set keyed by the listener's equals and
     * hashCode.
     */
    private val listeners: HashMap<NetworkChangeListener, NetworkChangeListener> = HashMap()

    /**
     * Null until init; the callbacks and receiver skip the check before then.
     */
    private var appContext: Context? = null

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reacts only to the connectivity action, matched ignoring case, and rereads the state
            // instead of reading the intent's extras.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.action, ignoreCase = true)) {
                Log.d("NetworkManger", "onReceive: action : ${intent.action}")
                appContext?.let { checkNetworkState(it) }
            }
        }

    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Log.d("NetworkManger", "onAvailable: ....net work Available ...")
            appContext?.let { checkNetworkState(it) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Log.d("NetworkManger", "onLost: ... net work lost .....")
            appContext?.let { checkNetworkState(it) }
        }
    }

    fun init(context: Context) {
        // Stored before the callback is registered, so an event arriving at once already finds the
        // context.
        appContext = context

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            // On Android O and later the default network is followed; older versions register a
            // request built with no extra settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                val builder = NetworkRequest.Builder()
                connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
            }
        }
        Log.d("NetworkManger", "init: net work manager init end")
    }

    @Synchronized
    fun addListener(networkChangeListener: NetworkChangeListener) {
        Log.d("NetworkManger", "addListener: ...." + networkChangeListener)
        // Adding a listener already present changes nothing.
        if (!listeners.containsKey(networkChangeListener)) {
            listeners[networkChangeListener] = networkChangeListener
        }
    }

    @Synchronized
    fun removeListener(networkChangeListener: NetworkChangeListener) {
        Log.d("NetworkManger", "removeListener: $networkChangeListener")
        if (listeners.containsKey(networkChangeListener)) {
            listeners.remove(networkChangeListener)
        }
    }

    fun postNetworkState(state: NetworkState) {
        synchronized(this) {
            Log.d("NetworkManger", "postNetState: ${state}   l- size:${listeners.size}")
            // Entries are copied first, so a listener that removes itself in onNetworkChanged,
            // re-entering this lock on the same thread, does not disturb the loop; listeners run
            // while the lock is held.
            for (it in listeners.entries.toList()) {
                it.value.onNetworkChanged(state)
            }
        }
    }

    fun checkNetworkState(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // 0 means neither Wi-Fi nor mobile; an ethernet network or no active network therefore
        // gives NoneState.
        var netType = 0
        if (cm is ConnectivityManager) {
            val activeNetworkInfo = cm.activeNetworkInfo
            if (activeNetworkInfo != null) {
                val nType = activeNetworkInfo.type
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = 1
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    netType = 2
                }
            }
        }

        Log.d("NetworkManger", "networkStateChange: get net type: $netType")
        val state = when (netType) {
            1 -> NetworkState.WifiState
            2 -> NetworkState.MobileState
            else -> NetworkState.NoneState
        }
        postNetworkState(state)
    }
}
