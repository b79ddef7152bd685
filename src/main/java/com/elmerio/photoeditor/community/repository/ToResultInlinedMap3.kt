package com.elmerio.photoeditor.community.repository

import app.network.Result
import v.e0

internal fun <T> e0<T>.toResult(): Result<T> {
    return if (a()) {
        Result.Success(b)
    } else {
        // Both branches pass b, so an Error carries b as well.
        Result.Error(a.d,b)
    }
}
