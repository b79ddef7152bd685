/*
 * Fixed table of nine ARGB color ints parsed once when the class loads; the first and last entries
 * come from the same string.
 */
package app.editor.text.palette;

import android.graphics.Color;

public final class TextColorPalette {
    public static final int[] PALETTE = {Color.parseColor("#e0ff63"), Color.parseColor("#ff5201"), Color.parseColor("#ffdc3c"), Color.parseColor("#ff4e4b"), Color.parseColor("#ff46f9"), Color.parseColor("#9754ff"), Color.parseColor("#37b6ff"), Color.parseColor("#63ffb1"), Color.parseColor("#e0ff63")};
}
