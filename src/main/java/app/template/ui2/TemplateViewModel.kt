/*
 * Holds a template editing session as an undo/redo history of committed pipelines, a working copy
 * that the screen edits, and an index into that history. Everything needed after process
 * recreation goes into SavedStateHandle: the history, the index, the focus flag, the pending
 * picture id and the start time. Loading either restores the saved history or parses the
 * template's resource path. loadProgress drives readyState, and only the value 100 means ready.
 * commitPipeline appends the working copy and advances the index. undo and redo move the index and
 * reload the working copy from the history.
 */
package app.template.ui2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.optimizer.Optimizer
import app.template.TemplateDataManager
import com.elmerio.photoeditor.edit.bean.TemplateInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperation
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplatePipelineInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    private companion object {
        const val KEY_PIPELINE_LIST = "template_infos"
        const val KEY_TEMPLATE_NAME = "template_key"
        const val KEY_CURRENT_INDEX = "current_index"
        const val KEY_FOCUS_CHANGED = "focus_changed"
        const val KEY_FOCUS_PICTURE = "picture_will_change"
        const val KEY_ACTIVITY_START_TIME = "template_activity_start_time"
    }

    /**
     * Stays null until it is restored or loaded. Until then the getter below throws, and so does
     * every method that reads it.
     */
    private var pipelineList: MutableList<TemplatePipelineInfo>? = null
    private val pipelineSavedList: MutableList<TemplatePipelineInfo>
        get() = pipelineList
            ?: throw UninitializedPropertyAccessException("lateinit property pipelineSavedList has not been initialized")

    val templateName = savedState.get<String>(KEY_TEMPLATE_NAME)!!
    val templateInfo: TemplateInfo? = TemplateDataManager.getTemplate(templateName)
    /**
     * Every assignment stores a copy of a history entry, so edits to the working state leave the
     * history unchanged until commitPipeline.
     */
    val pipelineState = MutableLiveData<TemplatePipelineInfo>()
    val loadProgress: MutableLiveData<Int>
    val readyState: LiveData<Boolean>

    /** 下标记录当前 [pipelineState] 指向的管线在 [pipelineSavedList] 中的位置 */
    private val currentIndex: MutableLiveData<Int>
    val canGoBack: LiveData<Boolean>
    val canGoForward: LiveData<Boolean>

    var focusChanged = false
        private set

    private var pendingPictureId: String? = null

    /**
     * Persisting the first timestamp keeps the elapsed time counting from the original start
     * across recreation.
     */
    private val startTime: Long = savedState.get<Long>(KEY_ACTIVITY_START_TIME) ?: System.currentTimeMillis().also {
        savedState.set(KEY_ACTIVITY_START_TIME, it)
    }

    init {

        // 读取 watermark_test 配置，结果未使用
        Optimizer.getDouble("theme-7mcvvd0h9", "watermark_test", 3.0).toInt()

        // An empty saved list counts as absent, so the template is loaded again.
        savedState.get<ArrayList<TemplatePipelineInfo>>(KEY_PIPELINE_LIST)?.let { templatePipelineInfos ->
            if (!templatePipelineInfos.isEmpty()) {
                pipelineList = mutableListOf()
                pipelineSavedList.addAll(templatePipelineInfos)
                pipelineState.value = templatePipelineInfos.last().copy()
            }
        }

        // A restored history skips loading and starts ready at 100.
        loadProgress = MutableLiveData(if (pipelineList != null) 100 else 0)
        readyState = Transformations.map(loadProgress, ReadyMapper)
        currentIndex = MutableLiveData(savedState.get<Int>(KEY_CURRENT_INDEX) ?: 0)
        canGoBack = Transformations.map(currentIndex, HasPreviousMapper)
        // For example, with three entries index 1 gives true and index 2 gives false. With no
        // history it is false.
        canGoForward = Transformations.map(currentIndex) { pipelineList != null && it < pipelineSavedList.size - 1 }
        focusChanged = savedState.get<Boolean>(KEY_FOCUS_CHANGED) ?: false
        // A template that is not downloaded leaves progress at 0 for the download listener to
        // drive. An unknown template name fails at once with -1.
        if (pipelineList == null) {
            templateInfo?.let { info ->
                if (info.isDownloaded) {
                    loadTemplateResource(info)
                }
            } ?: run {
                loadProgress.value = -1
            }
        }
        pendingPictureId = savedState.get<String>(KEY_FOCUS_PICTURE)
    }

    /** 偏移撤销重做的管线指针 */
    fun moveIndex(offset: Int) {
        // Replaces the working copy only when it no longer equals the entry at the new index, so
        // unchanged state is not reset.
        currentIndex.value = currentIndex.value!! + offset
        if (hasPipelineChanged()) {
            pipelineState.value = pipelineSavedList[currentIndex.value!!].copy()
        }
        savedState.set(KEY_CURRENT_INDEX, currentIndex.value)
    }

    fun loadTemplateResource(templateInfo: TemplateInfo) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                TemplatePipelineInfo.loadFromPath(templateInfo.resourcePath, null, null)
            }.let {
                if (it != null) {
                    pipelineList = mutableListOf(it)
                    savedState.set(KEY_PIPELINE_LIST, pipelineSavedList)
                    moveIndex(0)
                    // Promotes to 100 only when progress has reached the listener's cap of 90. A
                    // lower value is left as it is.
                    if (loadProgress.value!! >= 90) {
                        loadProgress.value = 100
                    }
                } else {
                    loadProgress.value = -1
                }
            }
        }
    }

    fun setFocusOperation(operation: TemplateOperation?) {
        // Once set, the flag is never cleared and is persisted for recreation.
        if (operation != pipelineState.value?.focusOperation) {
            focusChanged = true
            savedState.set(KEY_FOCUS_CHANGED, true)
        }
        // Mutates the working copy in place without a new LiveData value, so observers are not
        // notified.
        pipelineState.value?.focusOperation = operation
    }

    fun setPendingPicture(picture: TemplateOperationPicture?) {
        pendingPictureId = picture?.operationIdentify()
        savedState.set(KEY_FOCUS_PICTURE, pendingPictureId)
    }

    fun getElapsedSeconds(): Float {
        // For example, 2500 ms since start gives 2.5.
        return (System.currentTimeMillis() - startTime) / 1000f
    }

    fun hasMultiplePipelines(): Boolean {
        return pipelineSavedList.size > 1
    }

    fun hasPipelineChanged(): Boolean {
        return pipelineState.value != pipelineSavedList[currentIndex.value!!]
    }

    fun findPictureOperation(): TemplateOperationPicture? {
        pipelineState.value?.pictureLayer?.also {
            // Returns null when there is no working state, no picture layer, no operation list or
            // no id matching pendingPictureId.
            val operations = it.opList ?: return null
            for (operation in operations) {
                if (operation is TemplateOperationPicture) {
                    val picId = operation.operationIdentify()
                    if (picId == pendingPictureId) {
                        return operation
                    }
                }
            }
        }
        return null
    }

    fun redo() {
        // The guard reads a Transformations.map value, which is computed only while that LiveData
        // has an active observer.
        if (!canGoForward.value!!) {
            return
        }
        moveIndex(1)
    }

    fun undo() {
        if (!canGoBack.value!!) {
            return
        }
        moveIndex(-1)
    }

    fun commitPipeline() {
        pipelineSavedList.let { list ->
            while (list.lastIndex > currentIndex.value!!) {
                list.removeAt(list.lastIndex)
            }
            list.add(pipelineState.value!!.copy())
            savedState.set(KEY_PIPELINE_LIST, list)
            moveIndex(1)
        }
    }

    /*
    * Mappers
    * */
    private object ReadyMapper : Function<Int?, Boolean> {
        /**
         * -1 (failure), 0 and the capped 90 all map to false.
         */
        override fun apply(input: Int?): Boolean = input != null && input == 100
    }

    private object HasPreviousMapper : Function<Int, Boolean> {
        override fun apply(input: Int): Boolean = input > 0
    }
}
