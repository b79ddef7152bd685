/*
 * Download listener for the A/B filter editor. It never starts downloads itself. When a download
 * completes, it re-resolves the selected filter item's state and publishes the item again through
 * the view model's filter LiveData.
 */
package app.filter.editor;

import com.elmerio.photoeditor.download.Downloadable;

import app.dialog.unlock.DownloadListener;

import app.editor.menu.EffectItem;

import kotlin.jvm.internal.Intrinsics;

public final class EnhanceDownloadListener implements DownloadListener {
    public final FilterEditorABFragment presenter;

    public EnhanceDownloadListener(FilterEditorABFragment filterEditorABFragment) {
        this.presenter = filterEditorABFragment;
    }

    @Override // app.studio.photo.download.listener.DownloadListener
    public boolean canDownload(Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        // Always false, whatever is passed.
        return false;
    }

    @Override // app.studio.photo.download.listener.DownloadListener
    public void onDownloadCompleted(Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");

        // The selected filter item, which must be set by the time a download completes because
        // checkNotNull throws on null.
        Object item = this.presenter.getViewModel().getFilterLiveData().getValue();
        // LiveData.setValue later in this method must run on the main thread, so this callback has
        // to arrive there.
        Intrinsics.checkNotNull(item);
        ((EffectItem) item).changeState(((EffectItem) item).resolveState(), false);
        // set the same value again so observers refresh
        this.presenter.getViewModel().getFilterLiveData().setValue(this.presenter.getViewModel().getFilterLiveData().getValue());
    }
}
