/*
 * A parcelable record of one edit feature by name, with optional operations.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditFeatureInfo(
    val featureName: String,
    val operations: List<FeatureOperation>? = null
): Parcelable
