/*
 * Spreads an array of post ids as varargs into UserLocalService.reportLiked.
 */
package com.elmerio.photoeditor.community.repository

class DislikeReportLikedFunction(private val service: UserLocalService) :
    Function1<Array<String>, Unit> {

    override fun invoke(postIds: Array<String>) {
        service.reportLiked(*postIds)
    }
}
