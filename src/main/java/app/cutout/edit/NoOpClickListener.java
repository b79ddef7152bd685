/*
 * Shared, stateless dialog click listener whose handler ignores both the dialog and the button
 * index.
 */
package app.cutout.edit;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
