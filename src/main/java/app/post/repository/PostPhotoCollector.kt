/*
 * Logs the data of each PostPhotoResult result under TAG with a postEditPhoto label, then forwards
 * the unchanged value to the downstream collector, suspending as it does.
 */
package app.post.repository

import android.util.Log
import app.network.Result
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult
import kotlinx.coroutines.flow.FlowCollector

class PostPhotoCollector(private val downstream: FlowCollector<Result<PostPhotoResult>>) : FlowCollector<Result<PostPhotoResult>> {

    override suspend fun emit(value: Result<PostPhotoResult>) {
        Log.d(TAG, "postEditPhoto: ${value.data}")
        downstream.emit(value)
    }
}
