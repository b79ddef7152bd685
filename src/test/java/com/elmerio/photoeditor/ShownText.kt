package com.elmerio.photoeditor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The shown view in [root]'s window that a user knows by [text], its word or its description, as a user finds a
 * button or a row; of two, the one drawn on top.
 */
fun shownText(root: View, text: String): View = findShownText(root.rootView, text) ?: error("no shown \"$text\"")

private fun findShownText(view: View, text: String): View? = when {
    !view.isShown -> null
    view.contentDescription?.toString() == text || (view as? TextView)?.text?.toString() == text -> view
    view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { findShownText(view.getChildAt(it), text) }
    else -> null
}
