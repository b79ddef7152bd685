/*
 * Holds one effect entry and works out which EffectState it is in: pro, unlock, waiting to
 * download, downloading with a position, or free to use. resolveState reads billing, collection
 * and DownloadTracker status, and changeState swaps in the result and tells the Listener. The
 * download callbacks call changeState, which is how progress reaches the listener. handleClick
 * resolves first, then runs the new state's startAction, and the init block needs state set before
 * applyState reads it.
 */
package app.editor.menu

import app.billing.BillingRepository
import app.download.DownloadListener
import app.download.DownloadTracker
import app.template.CompositeEffectManager
import app.template.CompositeElementFilter
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.download.EffectDownloadable
import com.elmerio.photoeditor.download.MultiEffectDownloadable

abstract class EffectItem(
    @JvmField val name: String,
    @JvmField val parentType: String,
    @JvmField val parentOrder: Int,
    @JvmField val previewUri: String,
    @JvmField val sourceUri: String,
    @JvmField val itemOrder: Int,
    @JvmField val downloadable: EffectDownloadable?,
    val attachWatchVideoState: Boolean = true
) : DownloadListener {
    /**
     * Receives clicks, progress and state changes. It is null until set, so nothing is told during
     * init.
     */
    @JvmField var listener: Listener? = null

    /**
     * The form the Java items call: bit 128 of defaultsMask leaves attachWatchVideoState at its
     * default, true.
     */
    constructor(
        name: String, parentType: String, parentOrder: Int, previewUri: String, sourceUri: String,
        itemOrder: Int, downloadable: EffectDownloadable?, attachWatchVideoState: Boolean, defaultsMask: Int
    ) : this(name, parentType, parentOrder, previewUri, sourceUri, itemOrder, downloadable,
        if (defaultsMask and 128 != 0) true else attachWatchVideoState)
    lateinit var state: EffectState
        private set
    @JvmField var downloaded: Boolean
    /**
     * Holds the state recorded by snapshotState; the init block sets it to the first state.
     */
    private var lastState: EffectState

    /**
     * Registers the item with DownloadTracker only on the move into a downloading state, so later
     * progress states do not add it again.
     */
    fun applyState(state: EffectState) {
        if (state is PositionedEffectOperation && this.state !is PositionedEffectOperation) {
            if (downloadable != null) {
                DownloadTracker.getInstance().addListener(this, downloadable)
            }
        }
        this.state = state
    }

    fun changeState(
        state: EffectState = resolveState(),
        forceUpdate: Boolean = false
    ) {
        // A new state of the same class is dropped unless forced, so listeners hear only changes
        // of class.
        if(this.state.javaClass != state.javaClass || forceUpdate) {
            val lastState = this.state
            applyState(state)
            listener?.onStateChanged(this, lastState, state)
        }

        // A downloading state is applied and reported even when its class is unchanged, so its
        // position updates; for example, status 1 at progress 40 calls onProgress(item, 40).
        if (state is PositionedEffectOperation) {
            applyState(state)
            listener?.onProgress(this,state.position)
        }
    }

    fun handleClick(activity: androidx.fragment.app.FragmentActivity) {
        changeState()
        state.startAction(activity);
    }

    fun resolveState(): EffectState {
        val isVip = BillingRepository.getInstance().vipOrSuperProLiveData.getValue() ?: false;
        // True only for a non-VIP user and an unpurchased item that is in the collection and not
        // matched by CompositeElementFilter. A null downloadable makes isInCollection false, so
        // the chain stops before the !!.
        val shouldShowRewardButton = !(isVip || isInPurchasedList() || !isInCollection() || CompositeElementFilter.INSTANCE.matches(
            downloadable!!
        ))
        if (shouldShowRewardButton) {
            return ProEffectOperation(this)
        }
        if(needsUnlockDialog() && attachWatchVideoState) {
            return UnlockState(this)
        }
        if (downloadable != null) {
            val originalStatus = if (downloadable is MultiEffectDownloadable) DownloadTracker.getInstance().getStatus(downloadable) else DownloadTracker.getInstance().getStatus(
                downloadable
            )
            val position = if (downloadable is MultiEffectDownloadable) downloadable.getDownloadProgress() else DownloadTracker.getInstance().getProgress(
                downloadable
            )
            // tracker status: 0 starts a download, 1 shows progress, 2 is ready to use
            if (originalStatus == 0) {
                return DownloadState(this)
            } else if (originalStatus == 1) {
                // A null progress shows as position 0.
                return PositionedEffectOperation(this, position ?: 0)
            } else if (originalStatus == 2) {
                return FreeEffectOperation(this)
            }
        } else if (downloadable == null) {
            return FreeEffectOperation(this)
        }
        // Reached when the tracker returns a status other than 0, 1 or 2, which counts as free.
        return FreeEffectOperation(this)
    }

    fun snapshotState(): EffectState {
        lastState = state
        return lastState
    }

    fun getDownloadingProgress(): Int {
        val state = this.state
        if (state is PositionedEffectOperation) {
            return state.position
        }
        // -1 means the item is not downloading.
        return -1
    }

    fun getSourceUri(): String {
        return sourceUri
    }

    // The Java items read these through getters as well as through the fields.
    fun getName(): String = name

    fun getParentType(): String = parentType

    fun getParentOrder(): Int = parentOrder

    fun getItemOrder(): Int = itemOrder

    fun getDownloadable(): EffectDownloadable? = downloadable

    open fun isDownloaded(): Boolean {
        return downloaded
    }

    /** The item's place in its list, which is its itemOrder. */
    val position: Int
        get() = itemOrder

    fun isSecondItem(): Boolean = itemOrder == 2

    /** Resolves the state again and tells the listeners, as resetState does. */
    fun refreshState() = resetState()

    /** Whether the item shows the pro tag, the same test as vip. */
    fun needsProUnlock(): Boolean = vip

    /** Whether the files are on the device; FrameEffectData counts colours as present. */
    open fun isAvailable(): Boolean = isDownloaded()

    open fun isInPurchasedList(): Boolean {
        return downloadable != null
                && CompositeEffectManager.instance.isCollected(downloadable)
    }

    /**
     * Computed on first read and then cached, so later changes to the collection list are not seen
     * by this item; the lazy flags below work the same way.
     */
    private val inCollection by lazy {downloadable != null
                && CompositeElementFilter.INSTANCE.listElements().contains(downloadable)}

    fun isInCollection(): Boolean {
        return inCollection
    }

    open fun isFirstParentOrder(): Boolean {
        return this.parentOrder == 1
    }

    private val inFavorites by lazy {downloadable != null && CompositeEffectManager.instance.getGifts().contains(downloadable)}

    private val shouldInFreePhotoCamera by lazy {downloadable != null && CompositeElementFilter.INSTANCE.containsElement(downloadable)}

    private val shouldInUnrestrictedPhotoCamera by lazy { downloadable != null && CompositeElementFilter.INSTANCE.matches(downloadable) }

    /**
     * For other users, vip needs a downloadable that is in the collection but not yet collected by
     * CompositeEffectManager.
     */
    open val vip: Boolean
        // for subscription users, show pro for effects in the collection or in favorites
        get() {
            val isVip = BillingRepository.getInstance().vipOrSuperProLiveData.getValue() ?: false;
            val result = if (isVip) {
                isInCollection() || inFavorites
            } else downloadable != null && !CompositeEffectManager.instance.isCollected(downloadable) && isInCollection()
            return result
        }

    /**
     * Never true for VIP users, and a null VIP value counts as non-VIP. Otherwise true only when
     * the item is in favorites and not in the purchased list.
     */
    open fun needsUnlockDialog(): Boolean {
        val isVip = BillingRepository.getInstance().vipOrSuperProLiveData.getValue();
        return if(isVip == true) false else !(isInPurchasedList() || !inFavorites)
    }

    fun resetState() {
        val isVip = BillingRepository.getInstance().vipOrSuperProLiveData.getValue()

        // Forcing makes listeners hear the change even if the resolved state has the same class.
        changeState(forceUpdate = true)
    }

    /**
     * Each download callback re-resolves the state, which is how progress and finish reach the
     * listener.
     */
    override fun onDownloadWillStart(downloadable: Downloadable?) {
        changeState()
    }

    override fun onDownloadProgressUpdate(downloadable: Downloadable?, progress: Int) {
        changeState()
    }

    override fun onDownloadFinish(downloadable: Downloadable?, success: Boolean) {
        changeState()
    }

    interface Listener {
        fun onClick(item: EffectItem)
        fun onProgress(effectItem: EffectItem, progress: Int)
        fun onStateChanged(effectItem: EffectItem, old: EffectState, new: EffectState)
    }

    init {
        // Items with no downloadable, or whose isDownloaded is null, count as downloaded.
        downloaded = if (downloadable != null) {
            downloadable.isDownloaded ?: true
        } else {
            true
        }
        BillingRepository.getInstance().vipOrSuperProLiveData.getValue()
        // state must be set before applyState, which reads this.state. If this first state is a
        // downloading one, applyState skips registration, and the check below adds the listener.
        state = resolveState()
        applyState(resolveState())
        if (state is PositionedEffectOperation && downloadable != null) {
            DownloadTracker.getInstance().addListener(this, downloadable)
        }
        lastState = state
    }
}
