/*
 * Holds a single mode flag and derives the dialog's title, switch prompt and button text from it.
 * Each derived LiveData recomputes from application string resources when isShowLogin changes and
 * has an observer.
 */
package app.ui.login

import android.text.Html
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base2.BaseViewModel
import com.elmerio.photoeditor.PhotoApplication
import photoeditor.collage.maker.photo.editor.R

class LoginDialogViewModel : BaseViewModel() {

    /**
     * false, the starting value, is sign-up mode; true is login mode.
     */
    val isShowLogin = MutableLiveData(false)

    val titleText: LiveData<String> = Transformations.map(isShowLogin) {
        if (it) {
            PhotoApplication.getInstance().getString(R.string.community_login)
        } else {
            PhotoApplication.getInstance().getString(R.string.community_sign_up)
        }
    }

    /**
     * Shows the prompt for the opposite mode, parsed from HTML markup in the string resource.
     */
    val switchText: LiveData<Spanned> = Transformations.map(isShowLogin) {
        if (it) {
            Html.fromHtml(
                PhotoApplication.getInstance().getString(R.string.login_dialog_sign_up)
            )
        } else {
            Html.fromHtml(
                PhotoApplication.getInstance().getString(R.string.login_dialog_sign_in)
            )
        }
    }

    /**
     * Maps the same way as titleText; the fragment sends its value to analytics.
     */
    val buttonText: LiveData<String> = Transformations.map(isShowLogin) {
        if (it) {
            PhotoApplication.getInstance().getString(R.string.community_login)
        } else {
            PhotoApplication.getInstance().getString(R.string.community_sign_up)
        }
    }
}
