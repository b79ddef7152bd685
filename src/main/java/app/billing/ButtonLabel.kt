/*
 * Sealed set of button-label strategies; ContinueLabel writes the billing continue string into the
 * given TextView.
 */
package app.billing

import android.widget.TextView
import photoeditor.collage.maker.photo.editor.R

sealed class ButtonLabel {

    abstract fun applyTo(textView: TextView)

    object ContinueLabel : ButtonLabel() {
        override fun applyTo(textView: TextView) {
            textView.setText(R.string.billing_continue)
        }
    }
}
