package app.photo.editor.util

import android.content.Context
import android.util.TypedValue

/** A length in dp as whole pixels of this context's display, truncated. */
fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
