package app.post.repository

import app.network.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps upstream so each emission passes through VoteCollector's logging.
 */
class VoteFlow(private val upstream: Flow<Result<Void>>) : Flow<Result<Void>> {

    override suspend fun collect(collector: FlowCollector<Result<Void>>) {
        upstream.collect(VoteCollector(collector))
    }
}
