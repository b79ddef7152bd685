/*
 * Decorates an upstream flow of PostPhotoResult results. Each collection collects upstream through
 * a new PostPhotoCollector, so each value is logged before reaching the caller's collector, and
 * nothing is logged until then.
 */
package app.post.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class PostPhotoFlow(private val upstream: Flow<Result<PostPhotoResult>>) : Flow<Result<PostPhotoResult>> {

    override suspend fun collect(collector: FlowCollector<Result<PostPhotoResult>>) {
        upstream.collect(PostPhotoCollector(collector))
    }
}
