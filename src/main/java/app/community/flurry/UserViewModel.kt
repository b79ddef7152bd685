/*
 * Exposes UserRepository account and post operations to the UI as LiveData. Each action launches a
 * coroutine in viewModelScope, so it is cancelled when the ViewModel is cleared. Flows from the
 * repository are collected there, and each value is either written to a LiveData field or only
 * logged. Sign-up and login share loginResult, while the paged post list and its network state
 * both come from one listing.
 */
package app.community.flurry

import android.graphics.Bitmap
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import com.elmerio.photoeditor.community.repository.Post
import com.elmerio.photoeditor.community.repository.SocialThirdAccountInfo
import com.elmerio.photoeditor.community.repository.UserInfo
import com.elmerio.photoeditor.community.repository.UserPost
import com.elmerio.photoeditor.community.repository.UserRepository
import com.elmerio.photoeditor.edit.bean.EditFeatureInfo
import com.elmerio.photoeditor.edit.bean.EditFeatureSteps

import app.network.Result

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UserViewModel(val userRepository: UserRepository) : ViewModel() {

    val loginResult = MutableLiveData<Result<UserInfo>>()
    val userInfoResult = MutableLiveData<Result<UserInfo>>()
    val postResult = MutableLiveData<Result<Post>>()

    /**
     * The builder runs once it has an active observer and then mirrors whatever LiveData
     * loadUserPosts returns.
     */
    val userPost = liveData {  emitSource(userRepository.loadUserPosts())  }
    /**
     * loadAllPosts is called once, and the single listing it returns is emitted for the two
     * switchMap fields below.
     */
    private val pagingListing = liveData {  emit(userRepository.loadAllPosts()) }
    /**
     * Both switchMaps read the same listing, so the paged list and networkState always describe
     * one data source.
     */
    val userPostListing = pagingListing.switchMap { it.pagedList }
    val networkState = pagingListing.switchMap { it -> it.networkState }


    fun signUpByAccount(platform: String, accountInfo: SocialThirdAccountInfo) {
        viewModelScope.launch {
            // Both signUpByAccount and loginByAccount write loginResult, so it is reset to Empty
            // first to keep observers from reading an earlier attempt's result.
            loginResult.value = Result.Empty()
            userRepository.bindByAccount(platform, accountInfo).collect { result ->
                loginResult.value = result
            }
        }
    }

    fun loginByAccount(platform: String, accountInfo: SocialThirdAccountInfo) {
        viewModelScope.launch {
            loginResult.value = Result.Empty()
            userRepository.loginByAccount(platform, accountInfo).collect { result ->
                loginResult.value = result
            }
        }
    }

    fun uploadUserInfo(nickName:String?, portrait:Bitmap?){
        viewModelScope.launch {
            // Only successful results get through, and their data is only logged, so failures
            // leave every LiveData unchanged.
            userRepository.uploadUserInfo(nickName, portrait)
                .filter { it.isSuccess }
                .map { it.data }
                .collect {
                Log.d("CommunityVM", "uploadUserInfo: $it")
                }
        }
    }

    fun deleteUserPost(postId: String) {
        viewModelScope.launch {
            userRepository.deletePost(postId).collect {
                Log.d("UserViewModel", "deleteUserPost: $it")
            }
        }
    }

    fun sendPost(originalBitmap:Bitmap, retouchBitmap:Bitmap, editFeatureInfoList:MutableList<EditFeatureInfo>){
        viewModelScope.launch {
            // Both branches serialize an EditFeatureSteps wrapper, so an empty edit list still
            // produces a JSON object holding an empty list.
            val strStepList = if(editFeatureInfoList.isNotEmpty()){
                Gson().toJson(EditFeatureSteps(editFeatureInfoList))
            }else{
                Gson().toJson(EditFeatureSteps(listOf()))
            }
            Log.d("UserViewModel", "sendPost: ${Thread.currentThread().name}")
            Log.d("UserViewModel", "sendPost: $strStepList")
            userRepository.sendPost(originalBitmap, retouchBitmap, strStepList).collect{
                // Any emitted result whose data is null is published as Result.Error("empty",
                // null), and any other result is passed through unchanged.
                if (it.data==null) postResult.value = Result.Error("empty", null)
                else postResult.value = it
                    // 回调通知
                Log.d("CommunityVM", "sendPost: ${it.data}")
            }

        }
    }
    fun skipPost(postId: String) {
        viewModelScope.launch {
            userRepository.skipPost(postId)
        }
    }


    fun markPostAsViewed(postId: String) {
        viewModelScope.launch {
            userRepository.viewedPost(postId)
        }
    }

    fun likePost(postId: String) {
        viewModelScope.launch {
            userRepository.likePost(postId)
        }
    }
    fun reportPost(postId: String) {
        viewModelScope.launch {
            // The emitted values are discarded, so the report's outcome never reaches any
            // LiveData.
            userRepository.reportPost(postId).collect {
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Values are collected only to drive the flow and are not stored here.
            userRepository.loadUserPostByFlow().collect { }
        }
    }

    fun loadUserPosts() {
        viewModelScope.launch {
            // The returned value is not kept, because userPost gets its source from a separate
            // call.
            userRepository.loadUserPosts()
        }

    }

    fun logOut() {
        viewModelScope.launch {
            userRepository.logOut().collect {
                // Logout results are published on userInfoResult, not on loginResult.
                userInfoResult.value = it
            }
        }
    }
}
