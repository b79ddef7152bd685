/*
 * Decorates an upstream flow of TestPostResult results. Each collection collects upstream through
 * a new TestPostListCollector, so each value is logged before reaching the caller's collector, and
 * nothing is logged until then.
 */
package app.post.repository

import kotlinx.coroutines.InternalCoroutinesApi
import app.network.Result
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class TestPostListFlow(private val upstream: Flow<Result<TestPostResult>>) : Flow<Result<TestPostResult>> {

    override suspend fun collect(collector: FlowCollector<Result<TestPostResult>>) {
        upstream.collect(TestPostListCollector(collector))
    }
}
