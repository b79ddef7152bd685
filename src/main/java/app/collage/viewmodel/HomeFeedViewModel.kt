package app.collage.viewmodel

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the home feed: the window bounds of the first template image, which
 * the feed publishes for the guide shown over it.
 */
class HomeFeedViewModel : ViewModel() {
    val guideRect = MutableLiveData<Rect>()
}
