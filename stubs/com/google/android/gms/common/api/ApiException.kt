/*
 * Stands in for com.google.android.gms.common.api.ApiException of play-services-base, which no
 * registry here serves: the failure of a Google API call, with its status code.
 */
package com.google.android.gms.common.api

class ApiException(val statusCode: Int) : Exception(statusCode.toString())
