package lib.suite.editor.feature.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * State of the main activity, seeded with its launch extras.
 */
class MainViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** Becomes true once the ad SDK has finished starting. */
    val adSdkInitialized = MutableLiveData(false)
}
