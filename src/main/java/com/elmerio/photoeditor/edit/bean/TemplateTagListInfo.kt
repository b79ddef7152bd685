/*
 * A parcelable tag entry holding a name and an integer weight.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class TemplateTagListInfo(
    val Name: String,
    val Weights: Int
) : Parcelable
