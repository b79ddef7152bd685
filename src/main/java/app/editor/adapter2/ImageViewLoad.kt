package app.editor.adapter2

import android.widget.ImageView

/** The list rows' image load, as ImageBindings does it. */
fun ImageView.loadImage(uri: String) = ImageBindings.loadImage(this, uri)
