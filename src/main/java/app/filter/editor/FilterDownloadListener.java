/*
 * Same download handling as the A/B editor's listener, but for FilterEditorFragment. Downloads are
 * never started here, and a finished download re-resolves the selected filter item's state and
 * posts it again to the filter LiveData.
 */
package app.filter.editor;

import com.elmerio.photoeditor.download.Downloadable;

import com.elmerio.photoeditor.edit.ui.filter.FilterEditorFragment;

import app.dialog.unlock.DownloadListener;

import app.editor.menu.EffectItem;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDownloadListener implements DownloadListener {
    public final FilterEditorFragment fragment;

    public FilterDownloadListener(FilterEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDownload(Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");
        // Always false.
        return false;
    }

    @Override
    public void onDownloadCompleted(Downloadable downloadable) {
        Intrinsics.checkNotNullParameter(downloadable, "downloadable");

        // checkNotNull throws when no filter is selected; the LiveData.setValue below also needs
        // the main thread.
        Object item = fragment.getViewModel().getFilterLiveData().getValue();
        Intrinsics.checkNotNull(item);
        ((EffectItem) item).changeState(((EffectItem) item).resolveState(), false);
        // set the same value again so observers refresh
        fragment.getViewModel().getFilterLiveData().setValue(fragment.getViewModel().getFilterLiveData().getValue());
    }
}
