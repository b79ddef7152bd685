package com.elmerio.photoeditor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown view in [root]'s tree that shows [text], as a user finds a button or a row by its word. */
fun shownText(root: View, text: String): TextView = findShownText(root.rootView, text) ?: error("no shown \"$text\"")

private fun findShownText(view: View, text: String): TextView? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShownText(view.getChildAt(it), text) }
    else -> null
}
