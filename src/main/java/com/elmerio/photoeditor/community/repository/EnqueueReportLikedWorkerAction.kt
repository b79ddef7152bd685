/*
 * A no-argument action that calls UserRepository.enqueueReportLikedWorker on each invocation.
 */
package com.elmerio.photoeditor.community.repository

class EnqueueReportLikedWorkerAction(private val repository: UserRepository) :
    Function0<Unit> {

    override operator fun invoke() {
        repository.enqueueReportLikedWorker()
    }
}
