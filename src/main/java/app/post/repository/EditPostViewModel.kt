/*
 * Runs post actions through the repository's flows, each collected in viewModelScope so the work
 * is cancelled when the view model is cleared. Upload and "mine" requests publish Empty to
 * LiveData first, then each emitted Result, turning a null payload into Error("empty", null).
 * Vote, delete and mark-viewed collect their flows and ignore every value. The list request passes
 * each emitted payload, possibly null, to the caller's callback instead of to LiveData.
 */
package app.post.repository

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.network.Result
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class EditPostViewModel(
    private val postRepository: PostRepository
) : BaseViewModel() {

    val postPhotoLiveData = MutableLiveData<Result<PostPhotoResult>>()

    val testPostLiveData = MutableLiveData<Result<TestPostResult>>()

    fun voteEditPhoto(testId:String,vote:Int) {
        viewModelScope.launch {
            postRepository.voteEditPhoto(testId,vote).collect {

            }
        }
    }

    fun postEditPhoto(title:String,
                      category: String,
                      bitmap: Bitmap) {
        viewModelScope.launch {
            // Observers see Empty from here until the first emission arrives.
            postPhotoLiveData.value = Result.Empty()

            postRepository.postEditPhoto(title,category,bitmap).collect {
                Log.d("EditPostViewModel", "postEditPhoto: ${it.data}")
                // Any Result with null data, success or not, becomes Error("empty", null), so an
                // error's own message is dropped too.
                if(it.data == null){
                    postPhotoLiveData.value = Result.Error("empty", null)
                }else{
                    postPhotoLiveData.value = it
                }
            }
        }
    }

    fun getFlowEditPhotoList(testId: String?,category:String?,onResult:(TestPostResult?) ->Unit) {
        viewModelScope.launch {
            postRepository.getFlowEditPhotoList(testId,category).collect {
                // Called once per emission with null when no data came; the Result's success or
                // error state is not passed on.
                onResult(it.data)
            }
        }
    }

    fun deleteEditPhoto(testId: String) {
        viewModelScope.launch {
            postRepository.deleteEditPhoto(testId).collect {

            }
        }
    }

    fun getMineTestPostResult() {
        viewModelScope.launch {
            testPostLiveData.value = Result.Empty()
            postRepository.getMineTestPostResult().collect {
                if(it.data == null){
                    testPostLiveData.value = Result.Error("empty", null)
                }else{
                    testPostLiveData.value = it
                }
            }
        }
    }



    fun markEditPhotoViewed(testId: String) {
        viewModelScope.launch {
            postRepository.markEditPhotoViewed(testId).collect {

            }
        }
    }

}
