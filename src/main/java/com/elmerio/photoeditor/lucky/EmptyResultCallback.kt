/*
 * Result callback for gift requests that ignores the delivered gift.
 */
package com.elmerio.photoeditor.lucky

import app.lucky.gift.Gift

internal object EmptyResultCallback : (Gift) -> Unit {
    override fun invoke(it: Gift) {}
}
