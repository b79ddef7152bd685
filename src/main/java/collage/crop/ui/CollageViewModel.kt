package collage.crop.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collage.CollageInfoMapper
import app.collage.DownloadNamePredicate
import app.download.DownloadTracker
import app.template.CollageManager
import collage.layout.CollageSelectDataItem
import collage.layout.CollageViewData
import com.elmerio.photoeditor.edit.bean.CollageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The collage screen's lists: the layouts for the number of picked photos, and their downloads.
 */
class CollageViewModel : ViewModel() {
    /** True while the layout list shows, false for the ratio list. */
    val loading = MutableLiveData(true)

    private val disposables = CompositeDisposable()

    /** The layouts of the group for as many cells as photos were picked; null when there is none. */
    fun getCollageList(selectedPhotos: LiveData<ArrayList<CollageSelectDataItem>?>): List<CollageInfo>? {
        val count = selectedPhotos.value?.size ?: return null
        val group = CollageManager.instance.groupIdMap[count] ?: return null
        return CollageManager.instance.expandGroup(group).ifEmpty { null }
    }

    /** Follows the download of one layout, reporting its progress and its end on the main thread. */
    fun downloadCollage(
        data: CollageViewData,
        loadingCallback: (CollageViewData, Int) -> Unit,
        resultCallback: (CollageViewData, Boolean) -> Unit
    ) {
        val callbacks = CropCallbacks(data, loadingCallback, resultCallback)
        disposables.add(
            DownloadTracker.getInstance().events
                .filter(DownloadNamePredicate<Any>(data))
                .map(CollageInfoMapper<Any, Any>(data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadStateObserver<Any>(callbacks), ErrorObserver<Any>(callbacks))
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
