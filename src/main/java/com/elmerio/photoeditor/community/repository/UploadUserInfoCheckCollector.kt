package com.elmerio.photoeditor.community.repository

import app.network.Result
import kotlinx.coroutines.flow.FlowCollector

class UploadUserInfoCheckCollector(private val downstream: FlowCollector<Result<UserInfo>>, private val outer: UploadUserInfoCheckFlow) : FlowCollector<Result<UserInfo>> {

    override suspend fun emit(value: Result<UserInfo>) {
        // Null data skips the check; the value always goes downstream unchanged.
        value.data?.let(::checkPortrait)
        downstream.emit(value)
    }

    // A portrait that is not an http URL is still local and gets reported by a worker
    private fun checkPortrait(userInfo: UserInfo) {
        // An "https" value also starts with "http", so it is not reported.
        if (userInfo.portrait.isNullOrEmpty() || userInfo.portrait?.startsWith("http") == true) return
        outer.outer.repository.enqueueReportPortraitWorker()
    }

}
