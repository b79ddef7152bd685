/*
 * A parcelable tag group with a name, a weight and weighted entries. As a plain class, it is
 * compared by identity.
 */
package com.elmerio.photoeditor.edit.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class TemplateTagInfo(
    val TagName: String,
    val TagWeights: Int,
    val TagList: List<TemplateTagListInfo>
    ) : Parcelable
