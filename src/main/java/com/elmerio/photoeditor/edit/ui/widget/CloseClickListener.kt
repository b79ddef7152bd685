/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing on each clicked view.
 */
package com.elmerio.photoeditor.edit.ui.widget

import android.view.View

class CloseClickListener(private val onClickListener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickListener.invoke(v)
    }

}
