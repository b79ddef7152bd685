/*
 * Each call passes its string array to the local service's reportViewed.
 */
package com.elmerio.photoeditor.community.repository

class ViewedPostReportViewed(private val service: UserLocalService) : (Array<String>) -> Unit by service::reportViewed {

}
