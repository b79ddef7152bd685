package app.post.repository

import app.network.Result
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the upload flow so every result is logged by PostPhotoCollector before delivery.
 */
class PostPhotoFlow(private val upstream: Flow<Result<PostPhotoResult>>) : Flow<Result<PostPhotoResult>> {

    override suspend fun collect(collector: FlowCollector<Result<PostPhotoResult>>) {
        upstream.collect(PostPhotoCollector(collector))
    }
}
