package app.download

/**
 * Told by NetworkManager when the connection changes.
 */
interface NetworkChangeListener {
    fun onNetworkChanged(state: NetworkState)
}
