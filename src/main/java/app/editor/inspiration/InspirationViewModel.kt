/*
 * Backs a template photo editor screen. It picks template groups for a mode read from
 * SavedStateHandle and flattens them into one element list. It loads a chosen template's pipeline
 * off the main thread and fills its picture operations with cached user bitmaps. It also keeps an
 * undo/redo history of pipeline copies. currentPipeline is the editable working copy, and
 * currentIndex points at a snapshot in pipelineHistory. The history calls unwrap both, so a
 * successful loadTemplateResource must come first; several values are mirrored into
 * SavedStateHandle keys.
 */
package app.editor.inspiration

import app.billing.BillingRepository
import android.graphics.RectF
import android.util.Log
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.bitmap.BitmapCache
import app.bitmap.SingleLiveEvent
import app.inspiration.item.InspirationTabItem
import app.template.ElementItems
import app.template.TemplateDataManager
import app.template.TemplateElement
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateColorFilterInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperation
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplatePipelineInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class InspirationViewModel(private val savedStateHandle: SavedStateHandle): ViewModel() {

    var templateInfo: TemplateInfo? = null

    /**
     * The setter writes to the same key the initial value is read from, so a recreated instance
     * starts from the last name set.
     */
    var templateName: String? = savedStateHandle.get<String>("extra_template_name")
        set(value) {
            field = value
            savedStateHandle.set("extra_template_name", value)
        }

    var position = 0

    var testFromList: Boolean = savedStateHandle.get<Boolean>("extra_template_test_from_list") ?: false
        set(value) {
            field = value
            savedStateHandle.set("extra_template_test_from_list", value)
        }

    var userPicturePath: String? = null

    /**
     * Index 0 is the freshly loaded pipeline and later entries are pushed edits. The list is
     * replaced wholesale by loadTemplateResource and resetHistory, which is why it is a var.
     */
    private var pipelineHistory = mutableListOf<TemplatePipelineInfo>()

    /**
     * Restored from "current_index", defaulting to 0; every method that changes it writes it back
     * under that key.
     */
    private val currentIndex = MutableLiveData(savedStateHandle.get<Int>("current_index") ?: 0)
    val canGoBack: LiveData<Boolean> = Transformations.map(currentIndex, PositiveIndexMapper)
    /**
     * pipelineHistory is not observable, so this is recomputed only when currentIndex emits. With
     * 3 snapshots, index 1 gives 1 < 2, true; index 2 gives false.
     */
    val canGoForward: LiveData<Boolean> = Transformations.map(currentIndex) { it < pipelineHistory.size - 1 }
    /**
     * 当前配置的模板信息，可以操作的内容会同步更新
     */
    val currentPipeline: MutableLiveData<TemplatePipelineInfo> = MutableLiveData()

    /**
     * 0 after a reset, -1 when the template pipeline failed to load, 100 once it loaded and
     * history was rebuilt.
     */
    val loadResult = MutableLiveData(0)

    val effectItemsData = SingleLiveEvent<List<TemplateElement>>()

    val groupItemsData = SingleLiveEvent<List<InspirationTabItem>>()

    val loading = SingleLiveEvent<Boolean>()

    private val inspirationType = savedStateHandle.get<String>("inspiration_type")

    /**
     * Compares inspiration_type with each mode's label; a missing or unmatched value falls back to
     * Normal.
     */
    val pageMode: BoardMode by lazy {
        when(inspirationType) {
            BoardMode.Spiral.label -> BoardMode.Spiral
            BoardMode.Portrait.label -> BoardMode.Portrait
            else -> BoardMode.Normal
        }
    }

    val originBitmapKey: String? = savedStateHandle.get<String>("inspiration_origin_bitmap_key")

    var cutoutBitmapKey: String = savedStateHandle.get<String>("inspiration_cutout_bitmap_key") ?: ""
        private set

    private val cutoutRect: RectF? = savedStateHandle.get<RectF>("inspiration_cutout_rect_key")

    /**
     * Filled by resetPictureBitmaps with the picture ops that got a replaced image, and read then
     * cleared by loadTemplateResource. Its entry order decides which picture slot of the next
     * template gets which bitmap.
     */
    val pictureBitmapKeys = mutableMapOf<TemplateOperationPicture, String>()

    /**
     * Read once at construction, so later assignments to templateName do not change it.
     */
    val initialTemplateName: String = savedStateHandle.get<String>("extra_template_name") ?: ""

    init {
        savedStateHandle.get<Boolean>("focus_changed") ?: false
    }

    /**
     * Starts true and is set to true again at the end of every load attempt, whether it failed or
     * succeeded.
     */
    val dataReady = MutableLiveData(true)

    /** The watermark shows for users without VIP. */
    val needWaterMask: LiveData<Boolean> = Transformations.map(BillingRepository.getInstance().vipOrSuperProLiveData) { it != true }

    /** A template the user still has to unlock with a reward video. */
    fun isRewardRequired(item: TemplateElement): Boolean = TemplateDataManager.isLockedTemplate(item.templateInfo)

    /**
     * Copies the mode's group list from TemplateDataManager on first access, so later changes to
     * that list are not reflected.
     */
    val groups by lazy {
        val list = mutableListOf<ElementItems>()
        when(pageMode) {
            BoardMode.Spiral -> {
                list.addAll(TemplateDataManager.sprialGroupList)
            }
            BoardMode.Portrait -> {
                list.addAll(TemplateDataManager.cutoutGroupList)
            }
            else -> {
                list.addAll(TemplateDataManager.templateGroupList)
            }
        }
        list
    }
    val effectItems by lazy { buildElements(groups) }
    /**
     * Built from only the first three groups; indexes still restart at 0 within each group.
     */
    val previewItems: List<TemplateElement> by lazy { buildElements(groups.take(3)) }

    /**
     * Keeps only item names that getTemplate resolves, then numbers them within their group. For a
     * group [a, b, c] where b does not resolve, this gives a at 0 and c at 1, both tagged with the
     * group's elementName.
     */
    private fun buildElements(source: List<ElementItems>): List<TemplateElement> {
        val result = mutableListOf<TemplateElement>()
        for (items in source) {
            result.addAll(items.items.filter {
                TemplateDataManager.getTemplate(it) != null
            }.mapIndexed { index, s ->
                TemplateElement(TemplateDataManager.getTemplate(s)!!, index, items.elementName)
            })
        }
        return result
    }

    fun hasEditHistory(): Boolean {
        return pipelineHistory.size > 1
    }

    /**
     * Returns false when the index is past the end, as right after resetHistory (index 0, empty
     * list). Otherwise it compares the working copy with its snapshot using TemplatePipelineInfo's
     * equals.
     */
    fun isCurrentModified(): Boolean {
        if (currentIndex.value!! >= pipelineHistory.size) {
            return false
        }
        return currentPipeline.value != pipelineHistory[currentIndex.value!!]
    }

    fun findSelectedEffectItem(): TemplateElement? {
        val effectName = templateInfo?.elementName
        return effectItems.find { effectName == it.name }
    }

    /**
     * The first access to the lazy effectItems and groups builds them, so that happens on IO. The
     * effect list is published before the tab list.
     */
    fun loadTemplateUIData() {
        viewModelScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                effectItems
            }
            effectItemsData.value = list
            val groupItems = withContext(Dispatchers.IO) {
                groups.map {
                    InspirationTabItem(it, false, 2)
                }
            }
            groupItemsData.value = groupItems
        }
    }

    /**
     * Gives the flat-list index of the group's first element, or -1 if the group kept no elements;
     * an out-of-range groupIndex throws.
     */
    fun indexOfGroupEffect(groupIndex: Int): Int {
        val groupName = groups[groupIndex].elementName
        return effectItems.indexOfFirst {
            it.groupName == groupName
        }
    }

    /**
     * The inverse of indexOfGroupEffect. If group 0 has 4 elements, itemIndex 5 belongs to group
     * 1.
     */
    fun indexOfGroupForItem(itemIndex: Int): Int {
        val item = effectItems[itemIndex]
        return groups.indexOfFirst {
            it.elementName == item.groupName
        }
    }

    fun indexOfEffectItemByName(templateName: String): Int {
        return effectItems.indexOfFirst { templateName == it.name }
    }

    /**
     * Clamps a missing item's -1 to 0, so unknown items map to the first position.
     */
    fun indexOfEffectItem(effectItem: TemplateElement): Int {
        val index = effectItems.indexOf(effectItem)
        return max(index, 0)
    }

    fun findEffectItem(templateName: String): TemplateElement? {
        return effectItems.find { templateName == it.name }
    }

    fun isTemplateDownloaded(item: TemplateElement): Boolean {
        val template = item.downloadable
        if (template is TemplateInfo) {
            return TemplateDataManager.isLockedTemplate(template)
        }
        return false
    }

    fun lastGroupIndex(): Int {
        return groups.lastIndex
    }

    fun loadTemplateResource(templateInfo: TemplateInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            val originBitmap = originBitmapKey?.let { BitmapCache.getBitmap(it) }
            // Only Spiral mode passes the origin bitmap's size to the loader, and it requires that
            // bitmap to be cached under originBitmapKey.
            val bitmap = if (pageMode == BoardMode.Spiral) {
                Size(originBitmap!!.width, originBitmap.height)
            } else {
                null
            }
            val pipelineInfo = withContext(Dispatchers.IO) {
                TemplatePipelineInfo.loadFromPath(
                    templateInfo.resourcePath,
                    bitmap, /*only for spiral display*/
                    cutoutRect
                )
            }
            // On failure, history and currentPipeline are left as they were.
            if (pipelineInfo == null) {
                loadResult.value = -1
                dataReady.value = true
                return@launch
            }

            //load saved bitmap map with origin operation item.
            val pictureMap = pictureBitmapKeys.entries.toList()
            // The entries are copied first because the map is cleared now and refilled only by a
            // later resetPictureBitmaps.
            pictureBitmapKeys.clear()
            if (pipelineInfo.usePictureAsBoard) {
                pipelineInfo.setUserPicture(originBitmap!!, cutoutBitmapKey.let { BitmapCache.getBitmap(it) })
            }
            // Counts picture ops that received a carried-over bitmap. In Normal mode with 3 saved
            // keys and 5 picture ops, the first three get bitmaps and the other two get a color
            // filter, become click-to-change and each log "template_addphoto_show".
            var i = 0
            pipelineInfo.pictureLayer?.opList?.forEach {
                if (it is TemplateOperationPicture) {
                    // In Portrait mode every picture op gets the cutout bitmap. In Spiral mode
                    // picture ops are left untouched.
                    if (pageMode == BoardMode.Portrait) {
                        //for cutout handle just use the cutout bitmap.
                        val bitmap = BitmapCache.getBitmap(cutoutBitmapKey)
                        it.autoResizingUserBitmap(bitmap)
                        it.hasChange = true
                    } else if (pageMode == BoardMode.Normal) {
                        //多图
                        if (pictureMap.isNotEmpty()) {
                            if (i < pictureMap.size) {
                                it.autoResizingUserBitmap(BitmapCache.getBitmap(pictureMap[i].value))
                                it.hasChange = true
                                i++
                                it.isClickToChange = false
                            } else {
                                Log.d("InspirationVM", "loadTemplateResource: operationList")
                                it.operationList.add(TemplateColorFilterInfo())
                                it.isClickToChange = true
                                AnalyticsLogger.logEvent("template_addphoto_show")
                            }
                        } else if (userPicturePath != null) {
                            //单图
                            if (pipelineInfo.focusOperation == it) {
                                it.autoResizingUserBitmap(BitmapCache.getBitmap(userPicturePath!!))
                                it.hasChange = true
                                it.isClickToChange = false
                            } else {
                                it.operationList.add(TemplateColorFilterInfo())
                                it.isClickToChange = true
                                AnalyticsLogger.logEvent("template_addphoto_show")
                            }
                        }
                    }
                }
            }
            this@InspirationViewModel.templateInfo = templateInfo
            // History restarts with the loaded pipeline as its only snapshot, and the working
            // pipeline is a copy() of it, so edits are compared against the untouched snapshot.
            pipelineHistory = mutableListOf(pipelineInfo)
            currentIndex.value = 0
            currentPipeline.value = pipelineHistory[currentIndex.value!!].copy()
            savedStateHandle.set("current_index", currentIndex.value)
            savedStateHandle.set("template_infos", pipelineHistory)

            Log.d("InspirationVM", "loadTemplateResource: ${pipelineHistory.size}")
            loadResult.value = 100
            dataReady.value = true
        }
    }

    fun increaseIndex(step: Int) {
        // There is no bounds check here; goForward and goBack gate steps through the mapped
        // LiveData flags.
        currentIndex.value = currentIndex.value!! + step
        Log.d("InspirationVM", "increaseIndex: ${currentIndex.value}")
        // The working copy is replaced with a copy of the snapshot at the new index only when the
        // two differ.
        if (isCurrentModified()) {
            currentPipeline.value = pipelineHistory[currentIndex.value!!].copy()
        }
        savedStateHandle.set("current_index", currentIndex.value)
    }

    /**
     * Drops the history after the current index and appends a copy of the current pipeline.
     */
    fun pushHistory() {
        // With 4 snapshots at index 1, entries 3 and 2 are removed and the working copy is
        // appended, giving 3 snapshots; increaseIndex then moves to index 2.
        while (pipelineHistory.size - 1 > currentIndex.value!!) {
            pipelineHistory.removeAt(pipelineHistory.size - 1)
        }
        pipelineHistory.add(currentPipeline.value!!.copy())
        savedStateHandle.set("template_infos", pipelineHistory)
        increaseIndex(1)
    }

    fun goForward() {
        if (canGoForward.value!!) {
            increaseIndex(1)
        }
    }

    fun goBack() {
        if (canGoBack.value!!) {
            increaseIndex(-1)
        }
    }

    /**
     * Leaves currentPipeline null, so pushHistory needs a new loadTemplateResource before it can
     * be used again.
     */
    fun resetHistory() {
        pipelineHistory = mutableListOf()
        savedStateHandle.set("template_infos", pipelineHistory)
        currentIndex.value = 0
        savedStateHandle.set("current_index", currentIndex.value)
        currentPipeline.value = null
        loadResult.value = 0
        position = 0
    }

    /**
     * Also drops carried-over picture keys, so the next load treats picture slots as if no images
     * had been replaced.
     */
    fun resetAll() {
        resetHistory()
        pictureBitmapKeys.clear()
    }

    fun setFocusOperation(operation: TemplateOperation?) {
        // The flag is written only when the focus actually changes. Setting focus on a null
        // pipeline does nothing.
        if (operation != currentPipeline.value?.focusOperation) {
            savedStateHandle.set("focus_changed", true)
        }
        currentPipeline.value?.focusOperation = operation
    }

    fun updateCutoutBitmapKey(key: String) {
        cutoutBitmapKey = key
        savedStateHandle.set("inspiration_cutout_bitmap_key", cutoutBitmapKey)
    }

    fun getModeKey(): String {
        return when(pageMode) {
            BoardMode.Portrait -> "cut"
            BoardMode.Spiral -> "spiral"
            BoardMode.Normal -> "all"
        }
    }


    /**
     * Stores the picture's operationIdentify string instead of the object, so it can be saved and
     * matched again in whatever pipeline is current.
     */
    private var pendingPictureId: String? = savedStateHandle["picture_will_change"]
    fun setPendingPictureId(picture: TemplateOperationPicture?) {
        pendingPictureId = picture?.operationIdentify()
        savedStateHandle.set("picture_will_change", pendingPictureId)
    }

    fun findPendingPicture(): TemplateOperationPicture? {
        // Returns null when there is no working pipeline or no picture op whose identifier matches
        // the pending one.
        return currentPipeline.value?.pictureLayer?.opList?.filterIsInstance<TemplateOperationPicture>()?.firstOrNull {
            it.operationIdentify() == pendingPictureId
        }
    }

    /** The template editor (InspirationEditorFragment) logs the mode key as "type". */
    val templateType: String get() = getModeKey()

    /** Group index the template list (TemplateListEditorFragment) scrolls to. */
    val templateListData = MutableLiveData<Int>()

    /** Marks that the user moved the focus, as read back on the next start. */
    fun setFocusOperation(changed: Boolean) = savedStateHandle.set("focus_changed", changed)

    //记录已替换过图片的Op及其bitmapKey
    fun resetPictureBitmaps() {
        // Rebuilds the map from the working pipeline's changed picture ops. For those images to
        // carry over, this has to run before the next loadTemplateResource.
        pictureBitmapKeys.clear()
        currentPipeline.value?.pictureLayer?.opList?.forEach {
            if (it is TemplateOperationPicture && it.hasChange ) {
                pictureBitmapKeys[it] = it.bitmapKey
            }
        }
        Log.d("InspirationVM", "resetCurrentOpBitmap: ${pictureBitmapKeys.size}")
    }
}
