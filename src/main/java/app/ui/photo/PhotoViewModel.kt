/*
 * Holds the photo picker's state as LiveData for the screen: the album being shown, pages of
 * photos loaded from PhotoModel, and the photos the user has picked, up to nine. Launch options
 * are read fresh from AppCache on each access, and the source getters compare the fromKey string
 * with fixed names. addPhoto, removePhoto and clearSelection change selectedPhotos in place and
 * then call updateTitle, which drives canProceed, titleText and multiSelect.
 */
package app.ui.photo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.bitmap.getStringRes
import app.editor.menu.MenuType
import app.photopick.AppCache.PhotoChooseCaches
import collage.layout.CollageSelectDataItem
import app.photopick.AppCache
import app.photopick.PhotoModel
import app.photopick.entry.AlbumEntry
import app.photopick.entry.PhotoEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photoeditor.collage.maker.photo.editor.R

class PhotoViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    var fromTemplate: Boolean = false
    var hasShownCamera = false
        private set
    var hasChanged = false

    val selectedPhotos = MutableLiveData<ArrayList<CollageSelectDataItem>?>(ArrayList())
    /**
     * Read once at construction from the cached source, and reset reads it again.
     */
    val isCollageMode = MutableLiveData(isCollageSource)
    val canProceed = MutableLiveData(false)
    /**
     * Starts at 0 of 9, and updateTitle rewrites it with the current count, so three picks give
     * (3/9).
     */
    var titleText = MutableLiveData("${getStringRes(R.string.collage_text_choose_photos)} (0/9)")
    val multiSelect = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val showHint = MutableLiveData(true)
    val isEmptyState = MutableLiveData(false)
    var selectedAlbum = MutableLiveData<AlbumEntry?>()
    val showProgress = MutableLiveData(false)

    /**
     * Nine is the same cap that titleText shows.
     */
    val isSelectionFull: Boolean
        get() = selectedPhotos.value!!.size >= 9

    var isDefaultCollage: Boolean
        get() = AppCache.getOrDefault(PhotoChooseCaches.forResultKey, false)
        /**
         * Written to fromTemplateKey, which isDefaultCollage2 reads back. isDefaultCollage reads
         * forResultKey instead.
         */
        set(isDefaultCollage) {
            val cacheKey = PhotoChooseCaches.fromTemplateKey
            AppCache.put(cacheKey, isDefaultCollage)
        }

    fun getAlbums(): List<AlbumEntry> {
        return PhotoModel.instance.loadAlbums()
    }

    fun updateTitle(selected: ArrayList<CollageSelectDataItem>) {
        canProceed.value = selected.isNotEmpty()
        titleText.value = "${getStringRes(R.string.collage_text_choose_photos)} (${selected.size}/9)"
        // True only from two picks up.
        multiSelect.value = selected.size > 1
    }

    fun addDisposable(album: AlbumEntry?) {
        selectedAlbum.value = album
    }

    fun onSourceChanged(fromSource: Int) {
    }

    fun loadPhotoList(page: Int,
                      OnSuccess: (List<PhotoEntry?>, Boolean) -> Unit,
                      OnError: (Throwable, Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Loading runs on the IO dispatcher, and the callbacks run back on
                // viewModelScope's main dispatcher.
                val photoList = withContext(Dispatchers.IO) {
                    onSourceChanged(page)
                    val albumId = selectedAlbum.value
                    return@withContext if (albumId != null && albumId.bucketId != "Pic.AllPhotoAlbum") {
                        // Each page holds 60 photos, so page 2 asks for offset 120 with limit 60.
                        PhotoModel.instance.loadPhotos(albumId.bucketId, page * 60, 60)
                    } else {
                        // No album, or the Pic.AllPhotoAlbum bucket, is loaded with a null bucket
                        // id.
                        PhotoModel.instance.loadPhotos(null, page * 60, 60)
                    }
                }
                // The flag is false only for page 0, which tells the caller whether this page
                // follows earlier ones.
                OnSuccess.invoke(photoList, page != 0)
            } catch (error: Exception) {
                // The caught exception becomes the cause of a new Throwable, and errors that are
                // not Exceptions are not caught here.
                OnError.invoke(Throwable(error), page != 0)
            }
        }
    }

    fun addPhoto(collageSelectDataItem: CollageSelectDataItem) {
        // A photo that is already selected is ignored, and hasChanged stays as it is.
        if (selectedPhotos.value!!.contains(collageSelectDataItem)) return
        // The list is changed in place, so selectedPhotos observers get no new value, and the
        // title LiveData carry the change.
        selectedPhotos.value!!.add(collageSelectDataItem)
        if (selectedPhotos.value!!.isNotEmpty()) {
            canProceed.value = true
        }
        updateTitle(selectedPhotos.value!!)
        hasChanged = true
    }

    fun removePhoto(collageSelectDataItem: CollageSelectDataItem) {
        selectedPhotos.value!!.remove(collageSelectDataItem)
        updateTitle(selectedPhotos.value!!)
        hasChanged = true
    }

    fun clearSelection() {
        // Unlike removePhoto, this leaves hasChanged as it is.
        selectedPhotos.value!!.clear()
        updateTitle(selectedPhotos.value!!)
    }

    /** Starts over for a new launch of the picker: no selection, no change, the new source's mode. */
    fun reset() {
        fromTemplate = false
        hasChanged = false
        isCollageMode.value = isCollageSource
        clearSelection()
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
        // Both flags become the opposite of loading, so finishing a load sets them to true.
        hasShownCamera = !loading
        isEmptyState.value = !loading
    }

    val editorSource: MenuType?
        get() = AppCache.get(PhotoChooseCaches.menuTypeKey)

    val sourceTag: String
        get() = AppCache.getOrDefault(PhotoChooseCaches.flurryFromKey, "")

    fun getSourceKey(): String {
        return AppCache.getOrDefault(PhotoChooseCaches.fromKey, "")
    }

    /**
     * Handles a null list by reading 0, unlike the getters that use !!.
     */
    val selectionCount: Int
        get() = selectedPhotos.value?.size ?: 0

    // Unlike the other boolean keys, an unset defaultCollageKey reads as true.
    val isDefaultStateOn: Boolean
        get() = AppCache.getOrDefault(PhotoChooseCaches.defaultCollageKey, true)

    val sourceName: String
        get() = AppCache.getOrDefault(PhotoChooseCaches.templateNameKey, "")

    val isAddPhotoSource: Boolean
        get() = "add photo" == getSourceKey()

    val isCameraSource: Boolean
        get() = "camera" == getSourceKey()

    val isCollageSource: Boolean
        get() = "collage" == getSourceKey()

    val isDefaultCollage2: Boolean
        get() = AppCache.getOrDefault(PhotoChooseCaches.fromTemplateKey, false)

    val isEnhanceSource: Boolean
        get() = "enhance" == getSourceKey()

    /**
     * Also true for the portrait template source.
     */
    val isTemplateSource: Boolean
        get() = "key_template" == getSourceKey() || isPortraitTemplateSource

    val isPortraitTemplateSource: Boolean
        get() = "key_template_portrait" == getSourceKey()

}
