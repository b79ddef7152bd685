/*
 * An identity mapping for androidx Function that returns each UserInfo unchanged.
 */
package com.elmerio.photoeditor.community.repository

import androidx.arch.core.util.Function

object LiveUserInfoMapper : Function<UserInfo, UserInfo> {
    override fun apply(input: UserInfo) = input
}
