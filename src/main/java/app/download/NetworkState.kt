/*
 * The three connection kinds NetworkManager reports to its listeners.
 */
package app.download

sealed class NetworkState {
    object WifiState : NetworkState()
    object MobileState : NetworkState()
    object NoneState : NetworkState()
}
