/*
 * A parcelable ordered list of EditFeatureInfo entries describing edit steps.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditFeatureSteps(
    val steps: List<EditFeatureInfo>
): Parcelable
