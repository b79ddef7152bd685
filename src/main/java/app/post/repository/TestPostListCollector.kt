/*
 * Logs the data of each TestPostResult result under TAG with a getFlowEditPhotoList label, then
 * forwards the unchanged value to the downstream collector, suspending as it does.
 */
package app.post.repository

import android.util.Log
import app.network.Result
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult
import kotlinx.coroutines.flow.FlowCollector

class TestPostListCollector(private val downstream: FlowCollector<Result<TestPostResult>>) : FlowCollector<Result<TestPostResult>> {

    override suspend fun emit(value: Result<TestPostResult>) {
        Log.d(TAG, "getFlowEditPhotoList: ${value.data}")
        downstream.emit(value)
    }
}
