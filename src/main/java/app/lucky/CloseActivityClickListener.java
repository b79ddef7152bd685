/*
 * A click handler that finishes the prizes activity, whichever view was clicked.
 */
package app.lucky;

import android.view.View;

import com.elmerio.photoeditor.lucky.LuckyPrizesActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final LuckyPrizesActivity activity;

    public CloseActivityClickListener(final LuckyPrizesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        this.activity.finish();
    }
}
