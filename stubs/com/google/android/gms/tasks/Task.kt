/*
 * Stands in for com.google.android.gms.tasks.Task of play-services-tasks, which no registry here
 * serves: an already finished task holding its result or its failure.
 */
package com.google.android.gms.tasks

class Task<T>(private val result: T?, private val exception: Exception?) {
    fun <X : Throwable> getResult(exceptionType: Class<X>): T? {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception)!!
            throw RuntimeException(exception)
        }
        return result
    }
}
