/*
 * A back-press callback that does nothing, so while enabled it swallows back presses.
 */
package com.elmerio.photoeditor.edit.ui.save

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}

}
