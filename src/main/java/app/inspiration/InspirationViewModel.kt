package app.inspiration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import photoeditor.collage.maker.photo.editor.R

/** One achievement picture and the text of its likes. */
class InspirationViewModel(application: Application) : AndroidViewModel(application) {
    val pictureInfo = MutableLiveData<InspirationPictureInfo?>()

    val likesText: LiveData<String> = Transformations.map(pictureInfo) {
        "${it?.likes ?: 0} ${application.getString(R.string.text_likes)}"
    }
}
