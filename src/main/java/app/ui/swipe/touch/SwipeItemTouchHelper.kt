package app.ui.swipe.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.swipe.CardSwipeCallback

/**
 * Touch helper of the community card stack: androidx [ItemTouchHelper] for drags and swipes by
 * hand, plus swipes started by code.
 */
class SwipeItemTouchHelper(@JvmField val callback: ItemTouchCallback) : ItemTouchHelper(callback) {

    @JvmField
    var recyclerView: RecyclerView? = null

    init {
        // Takes the card list's touches from the start: CardLayoutManager reads recyclerView when it is built.
        (callback as? CardSwipeCallback<*>)?.let { attachToRecyclerView(it.recyclerView) }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /** Swipes started by code hand over at once, so none is ever left running here. */
    fun hasRunningAnimations(): Boolean = false

    /** Lets the user's finger carry on a swipe of [viewHolder]. */
    fun swipe(viewHolder: RecyclerView.ViewHolder) {
        startSwipe(viewHolder)
    }

    /** Swipes the top card away in [direction] (ItemTouchHelper.LEFT or RIGHT) once the list is idle. */
    fun swipe(direction: Int) {
        val holder = recyclerView?.findViewHolderForLayoutPosition(0) ?: return
        recyclerView?.post(AttachCheckRunnable(this, SwipeHolder(holder), direction))
    }

    class SwipeHolder(@JvmField val itemHolder: RecyclerView.ViewHolder) {
        @JvmField
        var overridden = false
    }

    abstract class ItemTouchCallback : ItemTouchHelper.Callback()
}
