/*
 * A no-argument function that delegates to the repository's enqueueReportViewedWorker.
 */
package com.elmerio.photoeditor.community.repository

class ViewedPostEnqueueWorker(private val repository: UserRepository) : () -> Unit by repository::enqueueReportViewedWorker {

}
