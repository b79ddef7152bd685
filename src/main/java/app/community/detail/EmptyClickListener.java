/*
 * Dialog button handler whose onClick does nothing. It holds no state, so one shared instance
 * serves every caller.
 */
package app.community.detail;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener instance = new EmptyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
