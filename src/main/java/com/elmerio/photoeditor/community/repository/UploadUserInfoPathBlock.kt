/*
 * Starts the profile upload flow by emitting the given portrait path unchanged, null included.
 */
package com.elmerio.photoeditor.community.repository

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String?>.emitStoredPortraitPath(portraitPath: String?) {
    emit(portraitPath)
}
