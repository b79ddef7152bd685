/*
 * Wraps an EffectItem.Listener and forwards its callbacks only while the owner's lifecycle is not
 * paused, registering itself as a lifecycle observer at construction. While paused, clicks and
 * progress updates are dropped, and only the most recent item state change is kept. On ON_RESUME
 * that state change is delivered to the delegate, and forwarding resumes. ON_DESTROY clears the
 * delegate and the pending data and unregisters the observer, so nothing is forwarded afterwards.
 */
package com.elmerio.photoeditor.edit.bean

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.editor.menu.EffectItem
import app.editor.menu.EffectState

/**
 * 根据生命周期 决定是否执行某些逻辑
 */
class LifecycleEventItemListener(
    private val lifecycleOwner: LifecycleOwner,
    private var delegateListener: EffectItem.Listener?
) : EffectItem.Listener, LifecycleEventObserver {

    /**
     * Starts false, so callbacks that arrive before the first ON_PAUSE pass straight through.
     */
    private var paused = false
    private var pendingEffectItem: EffectItem? = null
    private var pendingOldState: EffectState? = null
    /**
     * These three fields are always set and cleared together, so a non-null pendingEffectItem
     * means both states are set, which the assertions on resume rely on.
     */
    private var pendingNewState: EffectState? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onClick(effectItem: EffectItem) {
        if (!paused) {
            delegateListener?.onClick(effectItem)
        }
    }

    override fun onProgress(effectItem: EffectItem, progress: Int) {
        if (!paused) {
            delegateListener?.onProgress(effectItem, progress)
        }
    }

    override fun onStateChanged(
        effectItem: EffectItem,
        oldEffectState: EffectState,
        newEffectState: EffectState
    ) {
        if (!paused) {
            delegateListener?.onStateChanged(effectItem, oldEffectState, newEffectState)
        } else {
            // Each call overwrites the last. If an item goes A→B and then B→C while paused, the
            // delegate sees only B→C.
            pendingEffectItem = effectItem
            pendingOldState = oldEffectState
            pendingNewState = newEffectState
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }
            // The pending change is delivered before paused is cleared. A resume with no earlier
            // pause finds nothing pending.
            Lifecycle.Event.ON_RESUME -> {
                val localItem = pendingEffectItem
                if (localItem != null) {
                    delegateListener?.onStateChanged(
                        localItem,
                        pendingOldState!!,
                        pendingNewState!!
                    )
                }
                paused = false
                pendingEffectItem = null
                pendingOldState = null
                pendingNewState = null
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Dropping the delegate turns every later callback into a no-op.
                delegateListener = null
                pendingEffectItem = null
                pendingOldState = null
                pendingNewState = null
                (source.lifecycle as LifecycleRegistry).removeObserver(this)
            }
            else -> {}
        }
    }
}
