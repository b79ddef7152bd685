/*
 * Holds the state for a screen of TormeFen items that can open with a two-step guide. Items and
 * their selection LiveData sit in two parallel lists that always grow together. When the guide has
 * not been shown yet, a placeholder item sits at index 0. Views read items by index, and more
 * items are pulled from TormeFenRepository on demand.
 */
package app.tormefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.billing.BillingRepository
import app.prefs.MmkvPreferences
import com.elmerio.photoeditor.tormefen.TormeFenItem

class GuideViewModel : BaseViewModel() {

    val prefs by lazy {
        MmkvPreferences.create()
    }

    val guideStepLive = MutableLiveData(if (!prefs.getBoolean("tormefen_guide_showed", false)) 1 else 0) // 0 = guide done, 1 and 2 = guide steps
    val guideStep: LiveData<Int> get() = guideStepLive

    val items = mutableListOf<TormeFenItem>()
    val selectStates = mutableListOf<MutableLiveData<SelectState>>()

    /**
     * Items the repository has left to give: for example, 10 ids plus 2 pending minus currentIndex
     * 4 gives 8.
     */
    val initialCount = with(TormeFenRepository.instance) {
        itemIds.size + pendingIds.size - currentIndex
    }

    var addedCount = 0

    init {
        // While the guide is showing, the first item is a placeholder
        if (guideStepLive.value != 0) {
            addedCount++
            items.add(TormeFenItem.GUIDE_ITEM)
            selectStates.add(MutableLiveData(SelectState.NOT_SELECT))
        }
    }

    /**
     * The repository's remaining items plus the ones added here, placeholder included. moveNext
     * uses this as its end bound.
     */
    val totalCount get() = initialCount + addedCount

    // Must be called before any item other than the placeholder is added
    fun addItem(item: TormeFenItem) {
        //附加一条
        if (items.isNotEmpty() && items[0] != TormeFenItem.GUIDE_ITEM) {
            throw RuntimeException("进入页面后尽早设置first item")
        }
        addedCount++
        val selectLiveData = MutableLiveData(SelectState.NOT_SELECT)
        items.add(item)
        selectStates.add(selectLiveData)
    }

    var currentIndex = 0

    fun ensureItemsUpTo(index: Int) {
        var n = items.size
        // Fills the list up to index: with 1 item and index 3, it fetches 3 items. These do not
        // change addedCount.
        while (n <= index) {
            val item = TormeFenRepository.instance.nextItem()
            val selectLiveData = MutableLiveData(SelectState.NOT_SELECT)
            items.add(item)
            selectStates.add(selectLiveData)
            ++n
        }
    }

    fun getItemAt(index: Int): TormeFenItem {
        ensureItemsUpTo(index)
        return items[index]
    }

    fun getSelectStateAt(index: Int): MutableLiveData<SelectState> {
        ensureItemsUpTo(index)
        return selectStates[index]
    }

    var isPaused: Boolean = false
    var visible = false
        set(value) {
            field = value
            // Only this setter updates interactive, so a change to isPaused alone has no effect
            // until visible is assigned again.
            interactive.value = !isPaused && value
        }

    val showPrompt = MutableLiveData(BillingRepository.getInstance().vipOrSuperProLiveData.value != true)

    val position = MutableLiveData(0)

    val interactive = MutableLiveData(false)

    /**
     * Moves to the next position unless the current one is the last item.
     */
    fun moveNext() {
        with(position.value!!) {
            // At position 6 with totalCount 7, the position stays where it is.
            if (this + 1 < totalCount) {
                position.value = position.value!! + 1
            }
        }
    }

    val lastStepVisible = MutableLiveData(true)

    enum class SelectState {
        NOT_SELECT, SELECT_LEFT, SELECT_RIGHT
    }

    fun advanceGuideStep() {
        when (guideStepLive.value!!) {
            1 -> guideStepLive.value = 2
            2 -> {
                guideStepLive.value = 0
                // Because the flag is saved, the next GuideViewModel starts at step 0 without the
                // placeholder.
                prefs.edit().putBoolean("tormefen_guide_showed", true).apply()
            }
            else -> {
            }
        }
    }
}
