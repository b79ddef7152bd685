/*
 * Gift callback that stores each delivered gift in a shared Ref, which LuckyActivity's hit
 * callback reads later.
 */
package com.elmerio.photoeditor.lucky

import app.lucky.gift.Gift
import kotlin.jvm.internal.Ref

internal class StoreResultCallback(private val resultHolder: Ref.ObjectRef<Gift>) : (Gift) -> Unit {
    override fun invoke(it: Gift) {
        resultHolder.element = it
    }
}
