package app.ui.photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import com.app.photoeditor.bitmap.getStringRes
import com.app.photoeditor.editor.menu.ElementDataProvider
import collage.layout.CollageSelectDataItem
import app.photopick.AppCache
import app.photopick.PhotoModel
import app.photopick.entry.AlbumEntry
import app.photopick.entry.PhotoEntry
import h.a.r0
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class PhotoViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    var fromTemplate: Boolean = false
    var hasShownCamera = false
        private set
    var hasChanged = false

    val list = MutableLiveData<ArrayList<CollageSelectDataItem>?>(ArrayList())
    /**
     * Read once at construction; later changes to the cached source key do not update it.
     */
    val isCollageMode = MutableLiveData(isCollageSource())
    val canProceed = MutableLiveData(false)
    var titleText = MutableLiveData("${R.string.collage_text_choose_photos.getStringRes()} (0/9)")
    val multiSelect = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val showHint = MutableLiveData(true)
    val isEmptyState = MutableLiveData(false)
    var selectedAlbum = MutableLiveData<AlbumEntry?>()
    val showProgress = MutableLiveData(false)

    fun isSelectionFull(): Boolean {
        // Nine is the selection cap, matching the "/9" in the title.
        return list.value!!.size >= 9
    }

    fun isDefaultCollage(): Boolean {
        return AppCache.getOrDefault(AppCache.CacheKey.keyG, false)
    }

    fun getAlbums(): List<AlbumEntry> {
        return PhotoModel.loadAlbums()
    }

    fun updateTitle(selected: ArrayList<CollageSelectDataItem>) {
        canProceed.value = selected.isNotEmpty()
        titleText.value = "${R.string.collage_text_choose_photos.getStringRes()} (${selected.size}/9)"
        multiSelect.value = selected.size > 1
    }

    fun addDisposable(album: AlbumEntry?) {
        selectedAlbum.value = album
    }

    /**
     * Written to keyE, which isDefaultCollage2 reads back. isDefaultCollage reads keyG instead.
     */
    fun setDefaultCollage(isDefaultCollage: Boolean) {
        val cacheKey = AppCache.CacheKey.keyE
        AppCache.put(cacheKey, isDefaultCollage)
    }

    fun onSourceChanged(fromSource: Int) {
    }

    fun loadPhotoList(page: Int,
                      OnSuccess: (List<PhotoEntry?>, Boolean) -> Unit,
                      OnError: (Throwable, Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // A missing album or the "Pic.AllPhotoAlbum" bucket loads from all photos. Pages
                // hold 60 items, so page 2 starts at offset 120.
                val photoList = withContext(r0.b) {
                    onSourceChanged(page)
                    val albumId = selectedAlbum.value
                    return@withContext if (albumId != null && albumId.bucketId != "Pic.AllPhotoAlbum") {
                        PhotoModel.loadPhotos(albumId.bucketId, page * 60, 60)
                    } else {
                        PhotoModel.loadPhotos(null, page * 60, 60)
                    }
                }
                // The flag is true for every page after the first, so the caller can tell a
                // follow-up page from a fresh load.
                OnSuccess.invoke(photoList, page != 0)
            } catch (error: Exception) {
                // The original exception becomes the cause of the Throwable passed on.
                OnError.invoke(Throwable(error), page != 0)
            }
        }
    }

    fun addPhoto(collageSelectDataItem: CollageSelectDataItem) {
        // The list is changed in place, so observers of list are not notified. Only the values set
        // in updateTitle change. Repeated items are ignored.
        if (list.value!!.contains(collageSelectDataItem)) return
        list.value!!.add(collageSelectDataItem)
        if (list.value!!.isNotEmpty()) {
            canProceed.value = true
        }
        updateTitle(list.value!!)
        hasChanged = true
    }

    fun removePhoto(collageSelectDataItem: CollageSelectDataItem) {
        list.value!!.remove(collageSelectDataItem)
        updateTitle(list.value!!)
        hasChanged = true
    }

    /**
     * Unlike add and remove, clearing leaves hasChanged untouched.
     */
    fun clearSelection() {
        list.value!!.clear()
        updateTitle(list.value!!)
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
        // Both flags always end up as the opposite of loading.
        hasShownCamera = !loading
        isEmptyState.value = !loading
    }

    fun getEditorSource(): ElementDataProvider? {
        return AppCache.get(AppCache.CacheKey.keyD)
    }

    fun getSourceTag(): String {
        // An unset key gives an empty string, so every source check below returns false.
        return AppCache.getOrDefault(AppCache.CacheKey.keyB, "")
    }

    fun getSourceKey(): String {
        return AppCache.getOrDefault(AppCache.CacheKey.keyA, "")
    }

    fun getSelectionCount(): Int {
        return list.value?.size ?: 0
    }

    fun isDefaultStateOn(): Boolean {
        // Unlike the other boolean keys, an unset keyF reads as true.
        return AppCache.getOrDefault(AppCache.CacheKey.keyF, true)
    }

    fun getSourceName(): String {
        return AppCache.getOrDefault(AppCache.CacheKey.keyC, "")
    }

    fun isAddPhotoSource(): Boolean {
        return "add photo" == getSourceKey()
    }

    fun isCameraSource(): Boolean {
        return "camera" == getSourceKey()
    }

    fun isCollageSource(): Boolean {
        return "collage" == getSourceKey()
    }

    fun isDefaultCollage2(): Boolean {
        return AppCache.getOrDefault(AppCache.CacheKey.keyE, false)
    }

    fun isEnhanceSource(): Boolean {
        return "enhance" == getSourceKey()
    }

    fun isTemplateSource(): Boolean {
        // The portrait template key also counts as a template source.
        return "key_template" == getSourceKey() || isPortraitTemplateSource()
    }

    fun isPortraitTemplateSource(): Boolean {
        return "key_template_portrait" == getSourceKey()
    }

}
