/*
 * A parcelable named operation with an optional progress value and nested operations of the same
 * type, forming a tree.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FeatureOperation(
    val name: String,
    val progress: Float? = null,
    val params: List<FeatureOperation>? = null
) : Parcelable
