package app.edit.save;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every view.
     */
    public static final HideViewClickListener INSTANCE = new HideViewClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // GONE: the view is hidden and takes no layout space.
        view.setVisibility(View.GONE);
    }
}
