/*
 * Pairs a value with a mutable version, from 0, and load state.
 */
package app.edit.state

class StateHolder<T>(val value: T) {
    var version = 0
    var state: LoadState = LoadState.IDLE
    enum class LoadState {
        IDLE,
        LOADING,
        SUCCEED,
        FAILED
    }
}
