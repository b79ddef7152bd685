/*
 * Dialog button listener that ignores the click, used for plain dismiss buttons.
 */
package com.elmerio.photoeditor.community.inspiration.personal

import android.content.DialogInterface

val NoOpClickListener = DialogInterface.OnClickListener { _, _ -> }
