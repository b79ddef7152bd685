/*
 * Defines what a list item supplies for display: a preview Uri, a display name, a bar color, and
 * whether it is the none entry.
 */
package app.editor.adapter;

import android.net.Uri;

public interface ItemDisplayable {

    Uri getPreviewUri();

    String getShowName();

    String getBarColor();

    boolean isNone();
}
