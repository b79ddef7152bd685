/*
 * Listens for downloads on the glitch detail screen. When one finishes, it recomputes the current
 * effect item's state and re-posts the same LiveData value so that observers redraw. It also
 * reports that nothing may be downloaded through it.
 */
package app.edit.glitch.ui;

import app.dialog.unlock.DownloadListener;
import app.editor.menu.EffectItem;

import com.elmerio.photoeditor.download.Downloadable;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteListener implements DownloadListener {
    public final GlitchDetailFragment host;

    public DownloadCompleteListener(GlitchDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onDownloadCompleted(Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        EffectItem item = (EffectItem) host.getViewModel().getItemsLiveData().getValue();
        Intrinsics.checkNotNull(item);
        // both arguments take their default values (mask 3)
        item.changeState(item.resolveState(), false);
        // The item was changed in place rather than replaced, so setting the unchanged value again
        // is what notifies observers.
        host.getViewModel().getItemsLiveData().setValue(host.getViewModel().getItemsLiveData().getValue());
    }

    @Override
    public boolean canDownload(Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        return false;
    }
}
