package com.elmerio.photoeditor.community.repository

/**
 * Stateless, so one shared instance serves every caller; invoking it has no effect.
 */
object DislikePostNoOpAction : Function0<Unit> {
    override operator fun invoke() {
        //don't need do anything
    }
}
