package app.photo.core.editor.ui.paint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.BaseViewModel
import app.bitmap.ImageMattingHelper
import app.bitmap.SingleLiveEvent
import app.cutout.edit.PathHistory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import java.util.Stack
import photoeditor.collage.maker.photo.editor.R

/**
 * Object removal: the painted path becomes a mask and the native inpaint fills it. Each applied
 * removal keeps the bitmap before it, so removals can be undone and redone.
 */
class PaintViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    val sizeLiveData = MutableLiveData<Int>()
    val loadingStateLiveData = MutableLiveData<Boolean>()
    val currentBitmap = MutableLiveData<Bitmap?>()
    val messageChannel = SingleLiveEvent<Int>()

    private val appliedCutouts = Stack<Bitmap?>()
    private val removedCutouts = Stack<Bitmap?>()
    private var pathHistory: PathHistory? = null
    private var removeJob: Disposable? = null

    fun bindPathHistory(pathHistory: PathHistory) {
        this.pathHistory = pathHistory
    }

    fun setBrushSize(size: Int) {
        sizeLiveData.value = size
    }

    fun getAppliedCutouts(): List<Bitmap?> = appliedCutouts

    fun getRemovedCutouts(): List<Bitmap?> = removedCutouts

    /** A new mask starts a new branch of edits, so removals undone before can't be redone. */
    fun onMaskPainted() {
        removedCutouts.clear()
    }

    /** [bitmap] is a mutable copy that the inpaint recycles; [path] is in its coordinates. */
    fun applyRemove(bitmap: Bitmap, path: Path) {
        val mask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(mask).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE })
        loadingStateLiveData.value = true
        removeJob = Single.fromCallable { Optional.ofNullable(ImageMattingHelper.INSTANCE.inpaint(bitmap, mask)) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                loadingStateLiveData.value = false
                if (result.isPresent) {
                    appliedCutouts.push(currentBitmap.value)
                    removedCutouts.clear()
                    pathHistory?.reset()
                    currentBitmap.value = result.get()
                } else {
                    messageChannel.value = R.string.remove_failed
                }
            }, {
                loadingStateLiveData.value = false
                messageChannel.value = R.string.remove_failed
            })
    }

    fun cancelRemove() {
        removeJob?.dispose()
        loadingStateLiveData.value = false
    }

    /** Undoes the last removal. */
    fun removeCutout() {
        removedCutouts.push(currentBitmap.value)
        currentBitmap.value = appliedCutouts.pop()
    }

    /** Redoes the last undone removal. */
    fun restoreCutout() {
        appliedCutouts.push(currentBitmap.value)
        currentBitmap.value = removedCutouts.pop()
    }

    /** Seconds since [startTime], e.g. "2.5". */
    fun formatElapsedTime(startTime: Long): String = String.format("%.1f", (System.currentTimeMillis() - startTime) / 1000f)

    override fun onCleared() {
        removeJob?.dispose()
        super.onCleared()
    }
}
