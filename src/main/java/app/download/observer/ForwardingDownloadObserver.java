/*
 * Passes each download callback, with its arguments unchanged, to the wrapped DownloadListener. It
 * adds no logic of its own, so it can stand in wherever a DownloadListener is expected.
 */
package app.download.observer;

import com.elmerio.photoeditor.download.Downloadable;

import app.download.DownloadListener;

public final class ForwardingDownloadObserver implements DownloadListener {

    /**
     * Target of every callback; if it is null, the first callback throws a NullPointerException.
     */
    public final DownloadListener downloadObserver;

    public ForwardingDownloadObserver(DownloadListener downloadObserver) {
        this.downloadObserver = downloadObserver;
    }

    @Override
    public void onDownloadFinish(Downloadable downloadable, boolean mFinish) {
        downloadObserver.onDownloadFinish(downloadable,mFinish);
    }

    @Override
    public void onDownloadProgressUpdate(Downloadable downloadable, int mProgress) {
        downloadObserver.onDownloadProgressUpdate(downloadable,mProgress);

    }

    @Override
    public void onDownloadWillStart(Downloadable downloadable) {
        downloadObserver.onDownloadWillStart(downloadable);
    }
}
