/*
 * Holds the personal center screen's state. Login state is derived from the user info LiveData,
 * combined with a manual flag through CombinedLiveData, and exposed alongside plain holders for
 * the picked bitmap, name, empty-state visibility and post count text. loadData copies the current
 * name once and does not follow later changes.
 */
package app.community.personal

import android.graphics.Bitmap
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base2.BaseViewModel
import com.elmerio.photoeditor.community.repository.UserInfo

class PersonalCenterViewModel(val liveUserInfo: LiveData<UserInfo>) : BaseViewModel() {
	/**
	 * Maps each UserInfo to its isLogin, updating only while something observes it.
	 */
	val isLoggedIn: LiveData<Boolean> = Transformations.map(liveUserInfo, LoginStateMapper)
	val bitmap = MutableLiveData<Bitmap>()
	
	init {
		// Created but never kept
		MutableLiveData<Any>()
	}
	
	val loginFlag = MutableLiveData<Boolean>(false)
	/**
	 * Logged in with the flag false gives false; logged out gives true. A null on either side
	 * matches neither test.
	 */
	val combinedFlag = CombinedLiveData(isLoggedIn, loginFlag, LoginCombiner)
	val nameLive = MutableLiveData<String>()
	val emptyVisible = MutableLiveData<Boolean>()
	val postCountText = MutableLiveData<String>()

	fun loadData() {
		// Sets null if no user info has arrived yet.
		nameLive.value = liveUserInfo.value?.name
	}
	
	object LoginStateMapper : Function<UserInfo, Boolean> {
		override fun apply(input: UserInfo): Boolean = input.isLogin
	}
	
	// True while logged out or once the flag is set
	object LoginCombiner : (Boolean?, Boolean?) -> Boolean {
		override fun invoke(loggedIn: Boolean?, loginFlag: Boolean?): Boolean {
			return loggedIn == false || loginFlag == true
		}
	}
}
