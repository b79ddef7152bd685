/*
 * Shared stateless click listener that sets the clicked view to GONE; its single INSTANCE can be
 * attached to any number of views.
 */
package app.cutout.edit;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnClickListener implements View.OnClickListener {
    public static final HideOnClickListener INSTANCE = new HideOnClickListener();

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullExpressionValue(view, "it");
        view.setVisibility(View.GONE);
    }
}
