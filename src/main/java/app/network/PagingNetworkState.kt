/*
 * Holds a paging load status plus an optional message, compared by value so equal states with
 * equal messages match. The companion hands out shared instances for running, success and no-more,
 * and a new instance for each failure.
 */
package app.network

class PagingNetworkState(
    val state: State,
    val msg: String?,
) {
    enum class State {
        RUNNING,
        SUCCESS,
        FAILED,
        NO_MORE
    }

    /**
     * A null message adds 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return state.hashCode() * 31 + (msg?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is PagingNetworkState) {
                if (state != other.state) return false
                if (msg != other.msg) return false
            } else {
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        return "PagingNetworkState(state=$state, msg=$msg)"
    }

    companion object Factory {
        val success = PagingNetworkState(State.SUCCESS, null)
        /**
         * Unlike success and running, this shared instance carries a message.
         */
        val noMore = PagingNetworkState(State.NO_MORE, "no_more")
        val running = PagingNetworkState(State.RUNNING, null)

        fun success(): PagingNetworkState {
            return success
        }

        /**
         * A new object is built on each call, but equals still matches two failures that have the
         * same message.
         */
        fun failed(msg: String?): PagingNetworkState {
            return PagingNetworkState(State.FAILED, msg)
        }

        fun running(): PagingNetworkState {
            return running
        }

        fun noMore(): PagingNetworkState {
            return noMore
        }
    }
}
