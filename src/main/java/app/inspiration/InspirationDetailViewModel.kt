package app.inspiration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.template.InspirationManager
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import photoeditor.collage.maker.photo.editor.R

/**
 * State of the inspiration feed: the picture shown (the manager's next one, unless the screen is
 * handed one), the one loading next, where the screen was opened from and the likes given here;
 * the author shows once a like is given.
 */
class InspirationDetailViewModel(application: Application) : AndroidViewModel(application) {
    val pictureInfo = MutableLiveData(InspirationManager.nextPicture())
    var currentPicture: InspirationPictureInfo? = null
    var from = ""
    val likeCount = MutableLiveData(0)

    val liked: LiveData<Boolean> = Transformations.map(likeCount) { it > 0 }

    val likesText: LiveData<String> = Transformations.map(likeCount) {
        "$it ${application.getString(R.string.text_likes)}"
    }
}
