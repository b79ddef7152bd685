/*
 * Holds the editing session of one image as an undo/redo history of BitmapInfo steps, stored in a
 * SavedStateHandle so it survives process recreation. On creation it restores the saved steps and
 * index. If no usable steps remain, it decodes the image from a file path or Uri in a coroutine
 * and reports the outcome through saveStatus. currentIndex points at the shown step, and moveIndex
 * keeps currentBitmap and the saved index in line with it; canUndo and canRedo are derived from
 * that index. addEdit drops any steps after the current one before appending, while a separate
 * editSteps log records each edit attempt for analytics.
 */
package app.editor

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bitmap.AbTestManager
import app.bitmap.BitmapUtils
import app.bitmap.EffectAnalytics
import app.editor.menu.EditAction
import app.editor.menu.MenuType
import app.face.FaceDetector
import app.face.FaceDetectorWarmupTask
import com.flurry.android.FlurryAgent
import com.elmerio.photoeditor.PhotoApplication
import com.elmerio.photoeditor.edit.bean.BitmapInfo
import com.elmerio.photoeditor.edit.bean.EditFeatureInfo
import com.elmerio.photoeditor.edit.bean.FeatureOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class EditViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Backed directly by the saved state, so a value set here is still there after the process is
     * recreated.
     */
    var autoRoute: MenuType?
        get() = savedStateHandle[KEY_AUTO_ROUTE]
        set(autoRoute) = savedStateHandle.set(KEY_AUTO_ROUTE, autoRoute)
    private val filePath: String?

    private val fileUri: Uri?
    private lateinit var bitmapInfos: MutableList<BitmapInfo>

    /**
     * Its handler and thread are used only by release, which stops the thread.
     */
    val workerThread: FaceDetector

    /**
     * Index into bitmapInfos of the step being shown; 0 is the first loaded bitmap.
     */
    val currentIndex: MutableLiveData<Int>

    /**
     * Always the bitmap of bitmapInfos[currentIndex], as long as every index change goes through
     * moveIndex.
     */
    val currentBitmap: MutableLiveData<Bitmap?>

    /**
     * SGE_PUT_BITMAP after init or addEdit, SGE_INDEX_CHANGE after undo or redo, telling which
     * kind of step last changed currentBitmap.
     */
    var lastAction: String
        private set

    /**
     * Like canRedo, a mapped LiveData computes its value only while it has an active observer.
     */
    val canUndo: LiveData<Boolean>

    val canRedo: LiveData<Boolean>

    val editFrom: String

    val flurryFrom: String

    var templateName: String? = null
        private set

    var editable = false

    private val modifiedData: MutableLiveData<Boolean>

    val modified: LiveData<Boolean>
        get() = modifiedData

    // 加载大图任务是否成功
    val saveStatus: MutableLiveData<Int>
    private var alphaImage = false
    /**
     * A log of edit attempts, including cancelled ones, separate from the undo history and not
     * kept in saved state.
     */
    private val editSteps: MutableList<EditAction>
    /**
     * The optimizer value is read once, on first access to templateFeedTest, and then cached for
     * this ViewModel.
     */
    private val templateFeedTestLazy = lazy(TemplateFeedTestFlag)
    var startTime: Long = 0

    init {
        filePath = savedStateHandle[KEY_FILE_PATH]
        fileUri = savedStateHandle[KEY_FILE_URI]
        val infoList = savedStateHandle.get<ArrayList<BitmapInfo>>(KEY_BITMAP_INFOS)
        if (infoList != null) {
            // Steps whose bitmap is no longer available are dropped; if none remain, bitmapInfos
            // stays uninitialized and the image is decoded again below.
            infoList.removeAll { !it.isBitmapAvailable }
            if (infoList.isNotEmpty()) {
                bitmapInfos = arrayListOf()
                bitmapInfos.addAll(infoList)
            }
        }
        workerThread = FaceDetector()
        // 对恢复的 currentIndex 做个值修正保护
        var index = 0
        if (::bitmapInfos.isInitialized) {
            index = savedStateHandle[CURRENT_INDEX_KEY] ?: 0
            // Clamps an index saved for a longer history, e.g. a saved index 5 with 3 restored
            // steps becomes 2.
            if (index >= bitmapInfos.size) index = bitmapInfos.size - 1
        }
        currentIndex = MutableLiveData(index)
        currentBitmap =
            if (::bitmapInfos.isInitialized) MutableLiveData(bitmapInfos[currentIndex.value!!].bitmap) else MutableLiveData()
        lastAction = SGE_PUT_BITMAP
        canUndo = Transformations.map(currentIndex) { it > 0 }
        // Guards the lateinit list, which is unset while loading; e.g. 3 steps at index 1 gives
        // true, at index 2 false.
        canRedo = Transformations.map(currentIndex) { ::bitmapInfos.isInitialized && it < bitmapInfos.size - 1 }
        // Both origin keys must be in the saved state, or construction throws on the non-null
        // assertion.
        editFrom = savedStateHandle[EDIT_FROM_KEY]!!
        flurryFrom = savedStateHandle[FLURRY_FROM_KEY]!!
        templateName = savedStateHandle[KEY_TEMPLATE_NAME]
        editable = true
        modifiedData = MutableLiveData(savedStateHandle[KEY_IS_MODIFIED] ?: false)
        // RUNNING until the coroutine below finishes; restored steps count as already loaded.
        saveStatus = MutableLiveData(if (::bitmapInfos.isInitialized) SUCCESS else RUNNING)
        alphaImage = savedStateHandle[KEY_IS_ALPHA_IMAGE] ?: false
        if (!::bitmapInfos.isInitialized) {
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    val bitmap = getEditBitmap(filePath, fileUri, false)
                    // A second decode, limited by BitmapUtils.getLargeCacheBytes, is kept as the
                    // save bitmap only when the resolution experiment is on.
                    val saveBitmap = if (AbTestManager.getEditResolutionEnabled()) {
                        getEditBitmap(filePath, fileUri, true)
                    } else {
                        null
                    }
                    if (bitmap == null) {
                        saveStatus.value = FAILURE
                        return@launch
                    }
                    val bitmapInfo = BitmapInfo(bitmap, saveBitmap)
                    bitmapInfos = arrayListOf(bitmapInfo)
                    // moveIndex(0) leaves the index at 0 but publishes the new bitmap to
                    // currentBitmap and writes the index to saved state.
                    moveIndex(0)
                    savedStateHandle[KEY_BITMAP_INFOS] = bitmapInfos
                    saveStatus.value = SUCCESS
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    saveStatus.value = FAILURE
                    FlurryAgent.onError("Error", e.message ?: "", e)
                }
            }
        }
        editSteps = mutableListOf()
        startTime = System.currentTimeMillis()
    }

    /** The preview hides its post card for edits that came from a post or an achievement. */
    fun isEditorVisible() = isPtuEdit

    fun isTransparentImage() = alphaImage

    // The first face scan of this editor session is logged apart from later ones (beauty).
    private var firstDetect = true

    /**
     * Read and reset by callers through setFirstDetect; the ViewModel itself never changes it.
     */
    fun isFirstDetect() = firstDetect

    // Ads (template feed, interstitials) are offered to users without a subscription only.
    fun canShowAd() = app.billing.BillingRepository.getInstance().vipOrSuperProLiveData.value != true

    fun setFirstDetect(first: Boolean) {
        firstDetect = first
    }

    /** The step being shown, whose save bitmap the save page writes. */
    val saveState: BitmapInfo
        get() = getCurrentBitmapInfo()

    /** The features applied so far, sent along with a post. */
    val postTags: MutableList<EditFeatureInfo>
        get() = getEditFeatures().filterNotNull().toMutableList()

    val isFromCommunity: Boolean
        get() = "from_community" == editFrom
    val isPtuEdit: Boolean
        get() = isFromPtuPost || isFromAchievement
    val isFromAchievement: Boolean
        get() = "ptu_achievement" == editFrom
    val isFromPtuPost: Boolean
        get() = "ptu_post" == editFrom
    /**
     * Test values 3 and 4 both count as feed variants; isFeedVariantFour singles out 4.
     */
    val isFeedVariant: Boolean
        get() = templateFeedTest == 3 || templateFeedTest == 4
    val isFeedVariantFour: Boolean
        get() = templateFeedTest == 4

    val templateFeedTest: Int
        get() =
            templateFeedTestLazy.value

    /**
     * Like getOriginalBitmap, this needs bitmapInfos loaded and throws while the first decode is
     * still running.
     */
    fun getLastBitmap(): Bitmap {
        return bitmapInfos.last().bitmap!!
    }

    /**
     * The bitmap the editor was opened with.
     */
    fun getOriginalBitmap(): Bitmap {
        return bitmapInfos.first().bitmap!!
    }

    fun undo() {
        // Throws if canUndo has no computed value yet, so the caller must have observed it.
        if (canUndo.value!!) {
            setModified(true)
            lastAction = SGE_INDEX_CHANGE
            moveIndex(-1)
        }
    }

    fun redo() {
        if (canRedo.value!!) {
            setModified(true)
            lastAction = SGE_INDEX_CHANGE
            moveIndex(1)
        }
    }

    /**
     * The warmup task is posted first so it is already queued when the thread is asked to quit
     * safely.
     */
    fun release() {
        workerThread.handler.post(FaceDetectorWarmupTask.INSTANCE)
        workerThread.thread.quitSafely()
    }

    /**
     * Decoding runs on the IO dispatcher; alpha selects the size-limited decode.
     */
    suspend fun getBitmapByUri(uri: Uri, alpha: Boolean): Bitmap? {
        return withContext(Dispatchers.IO) {
            val instance = PhotoApplication.instance
            val inputStream: Bitmap? = if (alpha) {
                BitmapUtils.decodeUriLimited(instance, uri, BitmapUtils.getLargeCacheBytes())
            } else {
                BitmapUtils.decodeUri(instance, uri)
            }
            inputStream?.let {
                val orientation = BitmapUtils.getOrientation(instance, uri)
                // Negative orientations are treated as 0, so the bitmap is rotated by 0 or more
                // degrees.
                BitmapUtils.rotate(it, maxOf(orientation, 0).toFloat())
            }
        }
    }

    /**
     * A file path takes precedence over a Uri; with neither, the result is null and init reports
     * FAILURE.
     */
    suspend fun getEditBitmap(filePath: String?, fileUri: Uri?, isAlpha: Boolean): Bitmap? {
        Log.d("EditActivityViewModel", "getEditBitmap: filePath: $filePath  fileUri: $fileUri")
        return if (filePath != null) {
            getBitmapByFilePath(filePath, isAlpha)
        } else if (fileUri != null) {
            getBitmapByUri(fileUri, isAlpha)
        } else {
            null
        }
    }

    suspend fun getBitmapByFilePath(filePath: String, isAlpha: Boolean): Bitmap? {
        return withContext(Dispatchers.IO) {
            // The suffix runs from the first dot, so "/x/photo.PNG" gives ".PNG" and marks the
            // image as having alpha.
            val indexOfDot = filePath.indexOf(".")
            if (indexOfDot >= 0) {
                val suffix = filePath.substring(indexOfDot)
                if (suffix.contains("png", ignoreCase = true)) setAlphaImage(true)
            }
            val instance = PhotoApplication.instance
            // The file is read through this app's FileProvider authority, packageName +
            // ".provider".
            val contentUri = FileProvider.getUriForFile(
                instance,
                instance.packageName + ".provider",
                File(filePath)
            )
            val inputStream: Bitmap? = if (isAlpha) {
                BitmapUtils.decodeUriLimited(instance, contentUri, BitmapUtils.getLargeCacheBytes())
            } else {
                BitmapUtils.decodeUri(instance, contentUri)
            }
            if (inputStream != null) {
                // Orientation comes from the file's EXIF tag rather than from the decoded stream.
                val exif: ExifInterface = ExifInterface(File(filePath))
                val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
                BitmapUtils.fixOrientationByTag(inputStream, orientation)
            } else null
        }
    }

    /**
     * No bounds check here; callers keep the new index within bitmapInfos, as undo and redo do
     * through canUndo and canRedo.
     */
    fun moveIndex(delta: Int) {
        currentIndex.value = currentIndex.value!! + delta
        currentBitmap.value = bitmapInfos[currentIndex.value!!].bitmap
        savedStateHandle[CURRENT_INDEX_KEY] = currentIndex.value
    }

    fun addEdit(
        bitmap: Bitmap,
        backupBitmap: Bitmap?,
        editType: String,
        featureOperation: List<FeatureOperation>
    ) {
        // Discards the redo branch: with 4 steps at index 1, steps 3 and 2 are removed, the new
        // step lands at 2, and moveIndex(1) shows it.
        while (bitmapInfos.size - 1 > currentIndex.value!!) {
            bitmapInfos.removeAt(bitmapInfos.size - 1)
        }
        bitmapInfos.add(BitmapInfo(bitmap, backupBitmap, editType, featureOperation))
        // The list is stored again after each change so the saved state holds the current history.
        savedStateHandle[KEY_BITMAP_INFOS] = bitmapInfos
        setModified(true)
        lastAction = SGE_PUT_BITMAP
        moveIndex(1)
    }

    /**
     * Only appends to the analytics log; the undo history is changed by addEdit.
     */
    fun addEditStep(editType: String, success: Boolean) {
        editSteps.add(EditAction(editType, success))
    }

    fun setAlphaImage(alphaImage: Boolean) {
        this.alphaImage = alphaImage
        savedStateHandle[KEY_IS_ALPHA_IMAGE] = alphaImage
    }

    fun setModified(modified: Boolean) {
        this.modifiedData.value = modified
        savedStateHandle[KEY_IS_MODIFIED] = modified
    }

    /**
     * Only steps up to the current index count, so undone edits are left out; entries may be null,
     * hence the filterNotNull in postTags.
     */
    fun getEditFeatures(): List<EditFeatureInfo?> {
        val editFeatureInfos: MutableList<EditFeatureInfo?> = mutableListOf()
        val currentIndex = currentIndex.value!!
        if (currentIndex >= 0) {
            for (index in 0..currentIndex) {
                val bitmapInfo = bitmapInfos[index]
                if (bitmapInfo.editType != "none") {
                    editFeatureInfos.add(bitmapInfo.editFeatureOperation)
                }
            }
        }
        return editFeatureInfos
    }

    /**
     * Joins every logged edit type with commas, e.g. "crop" and "filter" give "crop,filter"; an
     * empty log gives "".
     */
    fun joinEditTypes(): String {
        val stringBuilder = StringBuilder()
        val lastIndex = editSteps.size - 1
        if (lastIndex >= 0) {
            for (index in 0..lastIndex) {
                val editAction = editSteps[index]
                if (editSteps.lastIndex != index) {
                    stringBuilder.append(editAction.editType + ",")
                } else {
                    stringBuilder.append(editAction.editType)
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Logs one pic_save_click per applied non-"none" step, plus a ptu_edit_page_save_click for
     * each when isPtuEdit holds.
     */
    fun reportSave() {
        val currentIndex = currentIndex.value!!
        if (currentIndex >= 0) {
            for (index in 0..currentIndex) {
                val bitmapInfo = bitmapInfos[index]
                val editType = bitmapInfo.editType
                if (editType != "none") {
                    Log.d(
                        "EditActivityViewModel",
                        "doSaveEvent: " + bitmapInfo.editFeatureOperation
                    )
                    EffectAnalytics.logEvent(
                        "pic_save_click",
                        mapOf("feature" to editType)
                    )
                    if (isPtuEdit) {
                        EffectAnalytics.logEvent(
                            "ptu_edit_page_save_click",
                            mapOf("feature" to editType)
                        )
                    }
                }
            }
        }
    }

    fun getEditStepCount(): Int {
        return editSteps!!.size
    }

    fun getCurrentBitmapInfo(): BitmapInfo {
        return bitmapInfos[currentIndex.value!!]
    }

    fun getEditTypes(): List<String> {
        val editTypes: MutableList<String> = ArrayList()
        for (editStep in editSteps) {
            editTypes.add(editStep.editType)
        }
        return editTypes
    }

    /**
     * Steps after the current one, e.g. 3 steps at index 2 give an empty list.
     */
    fun getRedoEditTypes(): List<String> {
        val redoEditTypes: MutableList<String> =
            ArrayList()
        val list =
            bitmapInfos.subList(currentIndex.value!! + 1, bitmapInfos.size)
        for (bitmapInfo in list) {
            redoEditTypes.add(bitmapInfo.editType)
        }
        return redoEditTypes
    }

    /**
     * Includes the first loaded step and the current one, e.g. index 1 gives the types of steps 0
     * and 1.
     */
    fun getUndoEditTypes(): List<String> {
        val undoEditTypes = ArrayList<String>()
        val list =
            bitmapInfos.subList(
                0,
                currentIndex.value!! + 1
            )
        for (bitmapInfo in list) {
            undoEditTypes.add(bitmapInfo.editType)
        }
        return undoEditTypes
    }

    /**
     * Taken from the editSteps log, so a cancelled attempt still counts as the last edit type.
     */
    fun getLastEditType(): String {
        return if (editSteps!!.isEmpty()) {
            "none"
        } else {
            editSteps!![editSteps!!.size - 1].editType
        }
    }

    /**
     * "save" when the last logged step is enabled, "cancel" when it is not, and "" when nothing
     * has been logged.
     */
    fun getLastEditAction(): String {
        return if (editSteps!!.isEmpty()) {
            ""
        } else {
            if (editSteps!![editSteps!!.size - 1].enabled) {
                "save"
            } else {
                "cancel"
            }
        }
    }

    /**
     * A cutout that has been undone is not counted, since only steps up to the current index are
     * checked.
     */
    fun hasCutout(): Boolean {
        val currentIndex = currentIndex.value!!
        if (currentIndex >= 0) {
            for (index in 0..currentIndex) {
                if (bitmapInfos[index].editType == "cutout") {
                    return true
                }
            }
        }
        return false
    }

    fun hasCutoutOrAlpha(): Boolean {
        return hasCutout() || alphaImage
    }

    companion object {
        const val KEY_TEMPLATE_NAME = "extra_template_name"
        private const val KEY_FILE_PATH = "FilePath"
        private const val KEY_FILE_URI = "File_URI_Key"
        private const val KEY_BITMAP_INFOS = "bitmap_infos"
        private const val CURRENT_INDEX_KEY = "current_index"
        private const val EDIT_FROM_KEY = "EditFrom"
        const val FLURRY_FROM_KEY = "FlurryFrom"
        private const val KEY_IS_MODIFIED = "is_modified"
        private const val KEY_IS_ALPHA_IMAGE = "is_alpha_image"
        private const val KEY_AUTO_ROUTE = "AutoRoute"
        /**
         * saveStatus values; FAILURE covers a null decode and any exception during loading.
         */
        const val RUNNING = 0 // 加载任务的状态
        const val SUCCESS = 2
        const val FAILURE = 1
        private const val SGE_PUT_BITMAP = "put_bitmap_action"
        private const val SGE_INDEX_CHANGE = "index_change_bitmap_action"
    }
}
